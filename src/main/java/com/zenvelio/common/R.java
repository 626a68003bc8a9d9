package com.zenvelio.common;

/**
 * Resource identifiers for the raw resources used by this library.
 */
public final class R
{
    public static final class raw
    {
        public static final int helvetica_neue_bd = 0x7f0601ba;
        public static final int helvetica_neue_lt = 0x7f0601bb;
        public static final int helvetica_neue_lt_std_ltit = 0x7f0601bc;
        public static final int helvetica_neue_md = 0x7f0601bd;
        public static final int helvetica_neue_roman = 0x7f0601be;
        public static final int roboto_medium = 0x7f0601c2;
        public static final int roboto_regular = 0x7f0601c3;
    }
}
