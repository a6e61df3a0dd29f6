/*
 * Binds the activity_blogs layout to typed fields for its recycler view, background image, close
 * button and text view. inflate builds the view tree and bind resolves each required child by id.
 * If any child is absent, bind throws a NullPointerException that names the first missing id.
 * Callers get the views through the public final fields and the root through getRoot.
 */
package com.evrorio.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrorio.station.R;

/**
 * A view binding for the view {@code R.layout.activity_blogs}
 */
public final class ActivityBlogsBinding implements ViewBinding {

    /**
     * Root of the inflated layout; bind requires it to be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView blogRecycleView;

    public final ImageView blogsBg;

    public final ImageButton blogsClose;

    public final TextView textView3;

    /**
     * Private, so instances come only from bind, which has already checked every view.
     */
    private ActivityBlogsBinding(ConstraintLayout rootView, RecyclerView blogRecycleView,
            ImageView blogsBg, ImageButton blogsClose, TextView textView3) {
        this.rootView = rootView;
        this.blogRecycleView = blogRecycleView;
        this.blogsBg = blogsBg;
        this.blogsClose = blogsClose;
        this.textView3 = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container.
     */
    public static ActivityBlogsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBlogsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and then adds the view by hand. With true,
        // inflate would return the parent, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.activity_blogs, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBlogsBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's id. The order of the checks decides which id is reported when several are absent.
        missingId: {
            id = R.id.blogRecycleView;
            RecyclerView blogRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (blogRecycleView == null) {
                break missingId;
            }

            id = R.id.blogsBg;
            ImageView blogsBg = ViewBindings.findChildViewById(rootView, id);
            if (blogsBg == null) {
                break missingId;
            }

            id = R.id.blogsClose;
            ImageButton blogsClose = ViewBindings.findChildViewById(rootView, id);
            if (blogsClose == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // Casts the root, so a root of any other type throws ClassCastException instead of the
            // missing-view error.
            return new ActivityBlogsBinding((ConstraintLayout) rootView, blogRecycleView, blogsBg,
                    blogsClose, textView3);
        }
        // Turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
