package androidx.preference;

import android.view.View;

/** Stand-in for androidx.preference's view holder of a bound preference layout. */
public class PreferenceViewHolder {

    private final View itemView;

    public PreferenceViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
