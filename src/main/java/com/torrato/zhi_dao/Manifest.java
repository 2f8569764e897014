package com.torrato.zhi_dao;

public final class Manifest {
    public static final class permission {
        /**
         * The permission string is prefixed with this package's name, com.torrato.zhi_dao.
         */
        public static final String MIPUSH_RECEIVE = "com.torrato.zhi_dao.permission.MIPUSH_RECEIVE";
    }
}
