package model;

/**
 * The countries a phone account can belong to; the login screen keeps the picked one's dialling
 * code (in the "0086" form) and name.
 */
public class CountryList {

    public static class Country {
        private final String code;
        private final String name;

        public Country(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
