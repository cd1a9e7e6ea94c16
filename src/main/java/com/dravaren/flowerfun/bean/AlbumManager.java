/*
 * Returns a new, empty ArrayList on every call, so each caller gets its own mutable list.
 */
package com.dravaren.flowerfun.bean;

import com.dravaren.flowerfun.entity.BigPackageEntity;

import java.util.ArrayList;
import java.util.List;

/** Source of the album list; it starts empty. */
public class AlbumManager {
    public static List<BigPackageEntity.ResultBean> obtainAlbumList() {
        return new ArrayList<>();
    }
}
