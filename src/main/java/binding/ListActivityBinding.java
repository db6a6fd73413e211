/*
 * Inflates list_activity and keeps its list and floating button for the list screens. The
 * constructor is private, so inflate is the only way to build one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvilix.bharatiagri.R;

/**
 * View binding for layout list_activity, the list screens of market rates, news and notifications
 * (written by hand: the build has no binding generator).
 */
public final class ListActivityBinding {
    private final View rootView;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;

    private ListActivityBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout has no view with this id, and the error shows
        // only when the field is used.
        this.recyclerView = rootView.findViewById(R.id.list_rv);
        this.fab = rootView.findViewById(R.id.list_fab);
    }

    public static ListActivityBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller places getRoot() itself, for
        // example through setContentView.
        return new ListActivityBinding(inflater.inflate(R.layout.list_activity, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
