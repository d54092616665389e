package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for androidx.preference's Preference (not served by any registry here). Whoever shows
 * it inflates getLayoutResource() and calls onBindViewHolder, as the framework's adapter does.
 */
public class Preference {

    private final Context context;
    private int layoutResource;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
    }

    /** The preference's context. */
    public Context h() {
        return context;
    }

    /** Sets the layout the preference shows. */
    public void K(int layoutResId) {
        layoutResource = layoutResId;
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    public void onBindViewHolder(PreferenceViewHolder holder) {
    }
}
