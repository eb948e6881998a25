/*
 * Builds a full HTML page around given body content and adds a CSS body style. The style sets word
 * wrapping, keeps line breaks, and uses margins of three times the screen density in px. One
 * lazily created instance is shared.
 */
package com.elnolin.gallery.util;

import com.elnolin.gallery.MyApp;

public class HtmlBuilder {

    private static HtmlBuilder instance;

    private HtmlBuilder() {
    }

    public static HtmlBuilder getInstance() {
        if (instance == null) {
            instance = new HtmlBuilder();
        }
        return instance;
    }

    /**
     * Field initializers run in order, so density must come before the margin strings built from
     * it.
     */
    private float density = MyApp.getInstance().getResources().getDisplayMetrics().density;

    /**
     * For example, density 3.0 gives "9.0px".
     */
    private String horizontalMargin = density * 3f + "px";
    private String verticalMargin = density * 3f + "px";
    String baseStyle = "body { " +
            "word-wrap: break-word;" +
            "white-space: pre-line;" +
            "margin: " +
            horizontalMargin + " " +
            horizontalMargin + " " +
            verticalMargin + " " +
            verticalMargin + "; " +
            "}";
    String extraStyle;
    String suffixStyle = "";

    public String getCss() {
        // extraStyle is reset on every call, so the CSS always comes down to the base style plus
        // the suffix.
        this.extraStyle = "";
        return baseStyle + extraStyle + suffixStyle;
    }

    public String buildHtml(String title, String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\" /></head><title>"
                + title + "</title><style>"
                + getCss()
                + "</style><body>" + content + "</body></html>";
    }

}
