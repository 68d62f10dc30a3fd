/*
 * Makes random identifiers.
 */
package com.pelrolor.jzj.util;

import java.util.UUID;

public class UUIDUtils {

    //32位无横线UUID
    public static String getUUID32() {
        // The 36-character UUID text without its four hyphens leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
