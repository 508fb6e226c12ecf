package com.elnorix.dara.weather;

import com.google.zxing.client.result.ParsedResultType;

// Key constants for contact and barcode data.
final class ContactKeys {
    // Keys for multiple phone numbers.
    public static final String[] phoneKeys = {"phone", "secondary_phone", "tertiary_phone"};
    // Keys for multiple email addresses.
    public static final String[] emailKeys = {"email", "secondary_email", "tertiary_email"};

    // Names of parsed barcode result types.
    public static final class BarcodeTypeNames {
        /**
         * Each value is the enum constant name, for example "TEXT", so compare it with
         * ParsedResultType.name() strings.
         */
        public static final String textType = ParsedResultType.TEXT.name();
        public static final String isbnType = ParsedResultType.ISBN.name();
        public static final String productType = ParsedResultType.PRODUCT.name();
        /**
         * The value is "EMAIL_ADDRESS", not "EMAIL".
         */
        public static final String emailType = ParsedResultType.EMAIL_ADDRESS.name();
        public static final String telType = ParsedResultType.TEL.name();
        public static final String smsType = ParsedResultType.SMS.name();
        public static final String wifiType = ParsedResultType.WIFI.name();
        public static final String addressBookType = ParsedResultType.ADDRESSBOOK.name();
        public static final String geoType = ParsedResultType.GEO.name();
    }
}
