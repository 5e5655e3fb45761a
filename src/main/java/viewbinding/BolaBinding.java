/*
 * Finds the sixteen child views of the ball screen's layout once and holds them, with the root, as
 * fields for the screen code. inflate builds the layout, adds it to the parent only when asked,
 * and passes the root to bind. bind looks the ids up in a fixed order and calls the private
 * constructor only when every lookup succeeded, so a binding never holds a null view. The root is
 * cast to FrameLayout, so the layout's top view must be one.
 */
package viewbinding;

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
import androidx.viewbinding.ViewBindings;
import app.ui.attrs.WaveSurfaceView;
import com.obdemex.boladecristal.R;

/**
 * Holds the views of the ball screen (layout bola), looked up once when bound.
 */
public final class BolaBinding {
    /**
     * The inflated top view, reached through getRoot rather than as a public field.
     */
    private final FrameLayout rootView;

    public final ImageView backgroundImage;
    public final View glowView;
    public final FrameLayout ballContainer;
    public final ImageView cardImage;
    public final ImageView cardImageOverlay;
    public final View haloView;
    public final ImageView rotatingRing;
    public final View mistView;
    /**
     * The field type is the app's own WaveSurfaceView, so a view of another type under ballView
     * fails in bind with a ClassCastException rather than a missing-view error.
     */
    public final WaveSurfaceView ballView;
    public final TextView description;
    public final TextView tapHint;
    public final LinearLayout answerControls;
    public final TextView subtitleText;
    public final View touchArea;
    public final Button shareButton;
    public final View overlay;

    /**
     * Private so that bind is the only way in, and bind passes views only after each lookup has
     * succeeded.
     */
    private BolaBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
            @NonNull View glowView, @NonNull FrameLayout ballContainer, @NonNull ImageView cardImage,
            @NonNull ImageView cardImageOverlay, @NonNull View haloView, @NonNull ImageView
            rotatingRing, @NonNull View mistView, @NonNull WaveSurfaceView ballView,
            @NonNull TextView description, @NonNull TextView tapHint, @NonNull LinearLayout answerControls,
            @NonNull TextView subtitleText, @NonNull View touchArea, @NonNull Button shareButton,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.glowView = glowView;
        this.ballContainer = ballContainer;
        this.cardImage = cardImage;
        this.cardImageOverlay = cardImageOverlay;
        this.haloView = haloView;
        this.rotatingRing = rotatingRing;
        this.mistView = mistView;
        this.ballView = ballView;
        this.description = description;
        this.tapHint = tapHint;
        this.answerControls = answerControls;
        this.subtitleText = subtitleText;
        this.touchArea = touchArea;
        this.shareButton = shareButton;
        this.overlay = overlay;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BolaBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent, so the root gets no layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BolaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // parameters and root stays the layout's own top view; the view is then added by hand.
        View root = inflater.inflate(R.layout.bola, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks every view up below rootView and throws naming the first id that is missing.
     */
    @NonNull
    public static BolaBinding bind(@NonNull View rootView) {
        // Holds the id being looked for, so after a failed lookup it still names the view that
        // stopped the chain.
        int id;
        // A labelled block: a failed lookup breaks out of it, skipping the return, and falls
        // through to the error below; reaching the end of the block means every view was found.
        missingId: {
            // The lookups run in this order, so the error names the first missing id in it, not
            // every missing one.
            id = R.id.backgroundImage;
            // findChildViewById returns null when no view below rootView carries the id, which is
            // what each check tests.
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.glowView;
            View glowView = ViewBindings.findChildViewById(rootView, id);
            if (glowView == null) {
                break missingId;
            }
            id = R.id.ballContainer;
            FrameLayout ballContainer = ViewBindings.findChildViewById(rootView, id);
            if (ballContainer == null) {
                break missingId;
            }
            id = R.id.cardImage;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.cardImageOverlay;
            ImageView cardImageOverlay = ViewBindings.findChildViewById(rootView, id);
            if (cardImageOverlay == null) {
                break missingId;
            }
            id = R.id.haloView;
            View haloView = ViewBindings.findChildViewById(rootView, id);
            if (haloView == null) {
                break missingId;
            }
            id = R.id.rotatingRing;
            ImageView rotatingRing = ViewBindings.findChildViewById(rootView, id);
            if (rotatingRing == null) {
                break missingId;
            }
            id = R.id.mistView;
            View mistView = ViewBindings.findChildViewById(rootView, id);
            if (mistView == null) {
                break missingId;
            }
            id = R.id.ballView;
            WaveSurfaceView ballView = ViewBindings.findChildViewById(rootView, id);
            if (ballView == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.tapHint;
            TextView tapHint = ViewBindings.findChildViewById(rootView, id);
            if (tapHint == null) {
                break missingId;
            }
            id = R.id.answerControls;
            LinearLayout answerControls = ViewBindings.findChildViewById(rootView, id);
            if (answerControls == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.touchArea;
            View touchArea = ViewBindings.findChildViewById(rootView, id);
            if (touchArea == null) {
                break missingId;
            }
            id = R.id.shareButton;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            // The cast assumes the root is a FrameLayout; any other root type throws
            // ClassCastException here, after every child was already found.
            return new BolaBinding((FrameLayout) rootView, backgroundImage, glowView, ballContainer,
                    cardImage, cardImageOverlay, haloView, rotatingRing, mistView, ballView,
                    description, tapHint, answerControls, subtitleText, touchArea, shareButton,
                    overlay);
        }
        // getResourceName gives the full package:id/entry name, for example ending in
        // id/shareButton, and that whole name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
