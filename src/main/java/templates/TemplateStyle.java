/*
 * Holds the appearance settings for a native ad template, built through the nested Builder, whose
 * with methods each set one value and return the builder for chaining. Anything never set keeps
 * the Java default: null for the typefaces and drawables, and 0 for the colours and sizes. Those
 * defaults are what the getters report. TemplateViewTest builds one with only a text colour, a
 * call to action size and a main background, and checks that those reach the views.
 */
package templates;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/** The fonts, colours, sizes and backgrounds that TemplateView.setStyles applies. Unset values are left as they are. */
public class TemplateStyle {

    /**
     * Drawable for the template's overall background; TemplateViewTest expects setStyles to put
     * this same instance on the view with id background.
     */
    private ColorDrawable mainBackgroundColor;
    private Typeface primaryTextTypeface;
    private Typeface secondaryTextTypeface;
    private Typeface callToActionTextTypeface;
    /**
     * Colours are packed ARGB ints like the Color constants; 0, the unset value, is also fully
     * transparent black.
     */
    private int primaryTextTypefaceColor;
    private int secondaryTextTypefaceColor;
    private int callToActionTypefaceColor;
    /**
     * Sizes are plain floats, 0 when unset; TemplateViewTest sets 20f for the call to action and
     * reads 20 back from getTextSize.
     */
    private float primaryTextSize;
    private float secondaryTextSize;
    private float callToActionTextSize;
    /**
     * Per-text backgrounds, null until set.
     */
    private ColorDrawable primaryTextBackgroundColor;
    private ColorDrawable secondaryTextBackgroundColor;
    private ColorDrawable callToActionBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public Typeface getPrimaryTextTypeface() {
        return primaryTextTypeface;
    }

    public Typeface getSecondaryTextTypeface() {
        return secondaryTextTypeface;
    }

    public Typeface getCallToActionTextTypeface() {
        return callToActionTextTypeface;
    }

    public int getPrimaryTextTypefaceColor() {
        return primaryTextTypefaceColor;
    }

    public int getSecondaryTextTypefaceColor() {
        return secondaryTextTypefaceColor;
    }

    public int getCallToActionTypefaceColor() {
        return callToActionTypefaceColor;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public ColorDrawable getPrimaryTextBackgroundColor() {
        return primaryTextBackgroundColor;
    }

    public ColorDrawable getSecondaryTextBackgroundColor() {
        return secondaryTextBackgroundColor;
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return callToActionBackgroundColor;
    }

    /**
     * Creates one TemplateStyle up front and writes into it directly, which works because the
     * nested class can reach the outer class's private fields.
     */
    public static class Builder {

        /**
         * The single instance that every with call changes and that build returns.
         */
        private final TemplateStyle styles = new TemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public Builder withPrimaryTextTypeface(Typeface primaryTextTypeface) {
            styles.primaryTextTypeface = primaryTextTypeface;
            return this;
        }

        public Builder withSecondaryTextTypeface(Typeface secondaryTextTypeface) {
            styles.secondaryTextTypeface = secondaryTextTypeface;
            return this;
        }

        public Builder withCallToActionTextTypeface(Typeface callToActionTextTypeface) {
            styles.callToActionTextTypeface = callToActionTextTypeface;
            return this;
        }

        /**
         * Takes a colour int; passing 0 stores the same value as never calling this method.
         */
        public Builder withPrimaryTextTypefaceColor(int primaryTextTypefaceColor) {
            styles.primaryTextTypefaceColor = primaryTextTypefaceColor;
            return this;
        }

        public Builder withSecondaryTextTypefaceColor(int secondaryTextTypefaceColor) {
            styles.secondaryTextTypefaceColor = secondaryTextTypefaceColor;
            return this;
        }

        public Builder withCallToActionTypefaceColor(int callToActionTypefaceColor) {
            styles.callToActionTypefaceColor = callToActionTypefaceColor;
            return this;
        }

        public Builder withPrimaryTextSize(float primaryTextSize) {
            styles.primaryTextSize = primaryTextSize;
            return this;
        }

        public Builder withSecondaryTextSize(float secondaryTextSize) {
            styles.secondaryTextSize = secondaryTextSize;
            return this;
        }

        public Builder withCallToActionTextSize(float callToActionTextSize) {
            styles.callToActionTextSize = callToActionTextSize;
            return this;
        }

        public Builder withPrimaryTextBackgroundColor(ColorDrawable primaryTextBackgroundColor) {
            styles.primaryTextBackgroundColor = primaryTextBackgroundColor;
            return this;
        }

        public Builder withSecondaryTextBackgroundColor(ColorDrawable secondaryTextBackgroundColor) {
            styles.secondaryTextBackgroundColor = secondaryTextBackgroundColor;
            return this;
        }

        public Builder withCallToActionBackgroundColor(ColorDrawable callToActionBackgroundColor) {
            styles.callToActionBackgroundColor = callToActionBackgroundColor;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy. Calling build twice yields the
         * same object, and any with call made afterwards changes a style already handed out.
         */
        public TemplateStyle build() {
            return styles;
        }
    }
}
