/*
 * Plain data holders for a response header, its error details, a header-plus-payload envelope and
 * a dictionary string, each with a toString(prefix) that builds a readable multi-line dump. Nested
 * objects are printed by calling their own toString with the prefix plus four spaces, so an
 * envelope prints its header one level in and the header's error two levels in. Each dump starts
 * with a banner line and ends with a line holding only the prefix.
 */
package com.letv.core.bean.pb;

public class LTHeaderModelPBOuterClass {
    public static final class LTHeaderModelPB {
        public int status;
        public String markid;
        public LTHeaderErrorPB error;
        /**
         * An overload taking an indent prefix, not an override of Object.toString(); a null error
         * prints "(null)" instead of recursing.
         */
        public String toString(String prefix) {
            String result = prefix + "#########LTHeaderModelPB#######\n";
            result += prefix + "status = " + String.valueOf(this.status) + "\n";
            result += prefix + "markid = " + this.markid + "\n";
            if (this.error != null) {
                result += prefix + "error :\n";
                result += this.error.toString(prefix + "    ");
            } else {
                result += prefix + "error :(null)\n";
            }
            return result + prefix + "\n";
        }
    }

    public static final class LTHeaderErrorPB {
        public String code;
        public String content;
        public String extendmsg;
        public String toString(String prefix) {
            String result = prefix + "#########LTHeaderErrorPB#######\n";
            result += prefix + "code = " + this.code + "\n";
            result += prefix + "content = " + this.content + "\n";
            result += prefix + "extendmsg = " + this.extendmsg + "\n";
            return result + prefix + "\n";
        }
    }

    public static final class LTPBCommonModel {
        public LTHeaderModelPB header;
        public byte[] data;
        public String toString(String prefix) {
            String result = prefix + "#########LTPBCommonModel#######\n";
            if (this.header != null) {
                result += prefix + "header :\n";
                result += this.header.toString(prefix + "    ");
            } else {
                result += prefix + "header :(null)\n";
            }
            // Like header, data is null-checked; a model whose data is unset prints "(null)".
            if (this.data != null) {
                // Only the byte count is printed, never the payload bytes, so a large payload
                // keeps the dump short.
                result += prefix + "data length = " + String.valueOf(this.data.length) + "\n";
            } else {
                result += prefix + "data :(null)\n";
            }
            return result + prefix + "\n";
        }
    }

    public static final class PBDictionary {
        public String strDict;
        public String toString(String prefix) {
            String result = prefix + "#########PBDictionary#######\n";
            result += prefix + "strDict = " + this.strDict + "\n";
            return result + prefix + "\n";
        }
    }

}
