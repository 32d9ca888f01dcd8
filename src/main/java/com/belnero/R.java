package com.belnero;

/**
 * Wrapper class which is internally used to reference library resources.
 * 
 */
public final class R {
    /**
     * Resource Accessor for Strings.
     * 
     */
    public static final class string {
        /**
         * Hello constant.
         */
        public static final int hello = 0x7f0c0045;

        /**
         * Library Constant.
         */
        public static final int lib_name = 0x7f0c0048;
    }
}
