/*
 * Plain holder with public, mutable string fields for a message: an id, a display type, a nested
 * Body of text fields, and an app-defined Extra.
 */
package jetpack.aac.model;

public class UMessageBean {
    public String display_type;
    public Extra extra;
    public String msg_id;
    public Body body;

    public static class Body {
        public String after_open;
        public String ticker;
        public String text;
        public String title;
    }

    // APP 自定义extra
    public static class Extra {
        public String towordType;
        public String towordUrl;
    }
}
