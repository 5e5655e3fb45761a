/*
 * Gives the home screen typed handles to thirteen views of layout menu and to its scrolling root.
 * inflate builds the tree and hands it to bind. bind checks each id in declaration order and calls
 * the private constructor only when all thirteen were found, so the public fields are never null.
 * Every call produces a separate binding; nothing is cached between calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.obdemex.boladecristal.R;

/**
 * Holds the views of the home screen (layout menu), looked up once when bound.
 */
public final class MenuBinding {
    /**
     * A NestedScrollView because bind casts the layout's root to that class; getRoot returns it
     * with that type.
     */
    private final NestedScrollView rootView;

    public final Button futureButton;
    public final Button dailyButton;
    public final Button bellButton;
    public final FrameLayout seasonalLayout;
    public final ImageView seasonalImage;
    public final TextView articlesTitle;
    public final Button moreButton;
    public final RecyclerView articlesRecycler;
    public final LinearLayout coversLayout;
    public final ImageView coverLeft;
    public final ImageView coverRight;
    public final Button articlesButton;
    public final RecyclerView appsRecycler;

    private MenuBinding(@NonNull NestedScrollView rootView, @NonNull Button futureButton,
            @NonNull Button dailyButton, @NonNull Button bellButton, @NonNull FrameLayout seasonalLayout,
            @NonNull ImageView seasonalImage, @NonNull TextView articlesTitle, @NonNull Button
            moreButton, @NonNull RecyclerView articlesRecycler, @NonNull LinearLayout coversLayout,
            @NonNull ImageView coverLeft, @NonNull ImageView coverRight, @NonNull Button
            articlesButton, @NonNull RecyclerView appsRecycler) {
        this.rootView = rootView;
        this.futureButton = futureButton;
        this.dailyButton = dailyButton;
        this.bellButton = bellButton;
        this.seasonalLayout = seasonalLayout;
        this.seasonalImage = seasonalImage;
        this.articlesTitle = articlesTitle;
        this.moreButton = moreButton;
        this.articlesRecycler = articlesRecycler;
        this.coversLayout = coversLayout;
        this.coverLeft = coverLeft;
        this.coverRight = coverRight;
        this.articlesButton = articlesButton;
        this.appsRecycler = appsRecycler;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into layout params until
        // the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToRoot false makes inflate return the layout's root rather than parent,
        // which bind needs. parent, when non-null, still supplies the layout params.
        View root = inflater.inflate(R.layout.menu, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks every view up below rootView and throws naming the first id that is missing.
     */
    @NonNull
    public static MenuBinding bind(@NonNull View rootView) {
        // Stays in scope after the block, so the throw below can name whichever lookup broke out.
        int id;
        missingId: {
            // Lookups stop at the first failure, in this order. With bellButton and appsRecycler
            // both absent, the error names bellButton only.
            id = R.id.futureButton;
            // The result is assigned as Button, so a view under this id that is not a Button
            // throws ClassCastException here rather than reaching the not-found path.
            Button futureButton = ViewBindings.findChildViewById(rootView, id);
            if (futureButton == null) {
                break missingId;
            }
            id = R.id.dailyButton;
            Button dailyButton = ViewBindings.findChildViewById(rootView, id);
            if (dailyButton == null) {
                break missingId;
            }
            id = R.id.bellButton;
            Button bellButton = ViewBindings.findChildViewById(rootView, id);
            if (bellButton == null) {
                break missingId;
            }
            id = R.id.seasonalLayout;
            FrameLayout seasonalLayout = ViewBindings.findChildViewById(rootView, id);
            if (seasonalLayout == null) {
                break missingId;
            }
            id = R.id.seasonalImage;
            ImageView seasonalImage = ViewBindings.findChildViewById(rootView, id);
            if (seasonalImage == null) {
                break missingId;
            }
            id = R.id.articlesTitle;
            TextView articlesTitle = ViewBindings.findChildViewById(rootView, id);
            if (articlesTitle == null) {
                break missingId;
            }
            id = R.id.moreButton;
            Button moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.articlesRecycler;
            RecyclerView articlesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (articlesRecycler == null) {
                break missingId;
            }
            id = R.id.coversLayout;
            LinearLayout coversLayout = ViewBindings.findChildViewById(rootView, id);
            if (coversLayout == null) {
                break missingId;
            }
            id = R.id.coverLeft;
            ImageView coverLeft = ViewBindings.findChildViewById(rootView, id);
            if (coverLeft == null) {
                break missingId;
            }
            id = R.id.coverRight;
            ImageView coverRight = ViewBindings.findChildViewById(rootView, id);
            if (coverRight == null) {
                break missingId;
            }
            id = R.id.articlesButton;
            Button articlesButton = ViewBindings.findChildViewById(rootView, id);
            if (articlesButton == null) {
                break missingId;
            }
            id = R.id.appsRecycler;
            RecyclerView appsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (appsRecycler == null) {
                break missingId;
            }
            // Runs only once all thirteen children were found. The root is cast rather than looked
            // up, so a root of another class throws ClassCastException here.
            return new MenuBinding((NestedScrollView) rootView, futureButton, dailyButton,
                    bellButton, seasonalLayout, seasonalImage, articlesTitle, moreButton,
                    articlesRecycler, coversLayout, coverLeft, coverRight, articlesButton,
                    appsRecycler);
        }
        // Converts the integer id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
