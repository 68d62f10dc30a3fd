/*
 * Adds no members to ProListByCategoryList, only a separate type name.
 */
package com.pelrolor.jzj.entity;

public class ChateauPro extends ProListByCategoryList {
}
