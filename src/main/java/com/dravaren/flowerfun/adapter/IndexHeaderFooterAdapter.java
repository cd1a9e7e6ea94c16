/*
 * Declares a class with no members, so it holds no state and adds no behavior.
 */
package com.dravaren.flowerfun.adapter;

public class IndexHeaderFooterAdapter {
}
