/*
 * Wraps one inflated screen layout so that callers reach each of its 73 child views through a
 * typed final field instead of searching by id each time. Control starts at either inflate method,
 * which inflates R.layout.screen_layout and hands its root to bind, or at bind directly when the
 * caller already holds the root view. bind looks up every child id in a fixed order, stops at the
 * first id it cannot find and throws, and otherwise passes all the views to the private
 * constructor, which only stores them. The constructor is private and called only from bind after
 * every check passes, so no field of an instance is ever null. The root must be a RelativeLayout,
 * which is the type getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdemex.boladecristal.BlurView;
import com.obdemex.boladecristal.R;
import com.obdemex.boladecristal.RotateLoading;
import com.google.android.ads.nativetemplates.TemplateView;
import com.jetradarmobile.snowfall.SnowfallView;
import com.sofakingforever.stars.AnimatedStarsView;

/**
 * Holds the views of the screen layout, looked up once when bound.
 */
public final class ScreenLayoutBinding {
    /**
     * The top view of the layout, reachable only through getRoot. findChildViewById searches below
     * the root and never compares the root itself, so the root cannot be found by id. It reaches
     * this field only through the cast in bind, which is why it sits apart from the 73 searched
     * children.
     */
    private final RelativeLayout rootView;

    /**
     * The two AnimatedStarsView fields come from lookups 65 and 66 in bind,
     * R.id.animatedStarsView1 and then R.id.animatedStarsView2. An instance exists only if both
     * were found, so code that reads them needs no null check.
     */
    public final AnimatedStarsView animatedStarsView1;

    public final AnimatedStarsView animatedStarsView2;

    /**
     * Bound from R.id.blurView, the 21st lookup, after linearLayout6 and before textView5.
     * BlurView is imported from the same package as R, and this class only stores the reference.
     */
    public final BlurView blurView;

    /**
     * Seven Button fields, found at lookups 7 (button1), 12 (button2), 24 and 25 (button3,
     * button4) and 32 to 34 (button5 to button7). For example, a missing button3 is reported only
     * after the first 23 lookups have all succeeded.
     */
    public final Button button1;

    public final Button button2;

    public final Button button3;

    public final Button button4;

    public final Button button5;

    public final Button button6;

    public final Button button7;

    /**
     * Six CardView fields, found at lookups 50 to 53 (cardView1 to cardView4) and 56 to 57
     * (cardView5, cardView6). textView13 and textView14 are looked up between the two runs.
     */
    public final CardView cardView1;

    public final CardView cardView2;

    public final CardView cardView3;

    public final CardView cardView4;

    public final CardView cardView5;

    public final CardView cardView6;

    /**
     * The five ImageButton fields are found in one unbroken run, lookups 60 to 64, right after
     * relativeLayout9. The view under each of these ids must be an ImageButton or a subclass, or
     * the implicit cast at its lookup throws ClassCastException.
     */
    public final ImageButton imageButton1;

    public final ImageButton imageButton2;

    public final ImageButton imageButton3;

    public final ImageButton imageButton4;

    public final ImageButton imageButton5;

    /**
     * The only ImageView, found at lookup 45, between linearLayout11 and rotateLoading3.
     */
    public final ImageView imageView;

    /**
     * Fields are grouped by type, with names in string order, so linearLayout10 to linearLayout15
     * come before linearLayout2. The constructor does not depend on this order, since its
     * parameters follow the lookup order in bind. linearLayout1 is the very first lookup, so a
     * layout that lacks it fails at once, with that id in the message.
     */
    public final LinearLayout linearLayout1;

    /**
     * linearLayout10 is lookup 37, between relativeLayout8 and textView9. It is declared here only
     * because of string ordering.
     */
    public final LinearLayout linearLayout10;

    public final LinearLayout linearLayout11;

    public final LinearLayout linearLayout12;

    public final LinearLayout linearLayout13;

    public final LinearLayout linearLayout14;

    /**
     * linearLayout15 is lookup 69, the last LinearLayout in the chain. Only textView17 to
     * textView19 and lottieAnimationView2 are searched after it.
     */
    public final LinearLayout linearLayout15;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    public final LinearLayout linearLayout7;

    public final LinearLayout linearLayout8;

    public final LinearLayout linearLayout9;

    /**
     * lottieAnimationView1 is the 5th lookup and lottieAnimationView2 the 73rd and last. A missing
     * lottieAnimationView2 therefore costs all 72 earlier searches before the throw.
     */
    public final LottieAnimationView lottieAnimationView1;

    public final LottieAnimationView lottieAnimationView2;

    /**
     * Nine RelativeLayout children, found at lookups 2, 6, 9, 11, 13, 15, 29, 36 and 59 for
     * relativeLayout1 to relativeLayout9. They are separate from the root, which is also a
     * RelativeLayout but is never returned by a search by id.
     */
    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    public final RelativeLayout relativeLayout3;

    public final RelativeLayout relativeLayout4;

    public final RelativeLayout relativeLayout5;

    public final RelativeLayout relativeLayout6;

    public final RelativeLayout relativeLayout7;

    public final RelativeLayout relativeLayout8;

    public final RelativeLayout relativeLayout9;

    /**
     * Four RotateLoading fields, found at lookups 19, 39, 46 and 47. The last two, rotateLoading3
     * and rotateLoading4, are searched back to back.
     */
    public final RotateLoading rotateLoading1;

    public final RotateLoading rotateLoading2;

    public final RotateLoading rotateLoading3;

    public final RotateLoading rotateLoading4;

    /**
     * Bound from R.id.snowfallView at lookup 28, between linearLayout7 and relativeLayout7.
     */
    public final SnowfallView snowfallView;

    /**
     * Bound from R.id.templateView at lookup 40. After it succeeds, 33 lookups remain.
     */
    public final TemplateView templateView;

    /**
     * Nineteen TextView fields, the largest group. textView1 to textView19 are found at lookups 3,
     * 4, 10, 18, 22, 23, 26, 31, 38, 41 to 43, 54, 55, 67, 68 and 70 to 72, in that order. Because
     * of string ordering, textView10 to textView19 are declared before textView2.
     */
    public final TextView textView1;

    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView12;

    public final TextView textView13;

    public final TextView textView14;

    public final TextView textView15;

    public final TextView textView16;

    public final TextView textView17;

    public final TextView textView18;

    public final TextView textView19;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    /**
     * Called only from bind, after every lookup has returned a view, so each argument is non-null
     * as the annotations state. The parameters come in lookup order, which differs from the field
     * order above. Adding a view therefore means adding it at the same position here, in the call
     * in bind and in the lookup chain.
     */
    private ScreenLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linearLayout1,
            @NonNull RelativeLayout relativeLayout1, @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull LottieAnimationView lottieAnimationView1, @NonNull RelativeLayout relativeLayout2,
            @NonNull Button button1, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout3,
            @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout4, @NonNull Button button2,
            @NonNull RelativeLayout relativeLayout5, @NonNull LinearLayout linearLayout3,
            @NonNull RelativeLayout relativeLayout6, @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout linearLayout5, @NonNull TextView textView4, @NonNull RotateLoading rotateLoading1,
            @NonNull LinearLayout linearLayout6, @NonNull BlurView blurView, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull Button button3, @NonNull Button button4,
            @NonNull TextView textView7, @NonNull LinearLayout linearLayout7, @NonNull SnowfallView snowfallView,
            @NonNull RelativeLayout relativeLayout7, @NonNull LinearLayout linearLayout8,
            @NonNull TextView textView8, @NonNull Button button5, @NonNull Button button6,
            @NonNull Button button7, @NonNull LinearLayout linearLayout9, @NonNull RelativeLayout relativeLayout8,
            @NonNull LinearLayout linearLayout10, @NonNull TextView textView9,
            @NonNull RotateLoading rotateLoading2, @NonNull TemplateView templateView,
            @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
            @NonNull LinearLayout linearLayout11, @NonNull ImageView imageView,
            @NonNull RotateLoading rotateLoading3, @NonNull RotateLoading rotateLoading4,
            @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13, @NonNull CardView cardView1,
            @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull CardView cardView4,
            @NonNull TextView textView13, @NonNull TextView textView14, @NonNull CardView cardView5,
            @NonNull CardView cardView6, @NonNull LinearLayout linearLayout14,
            @NonNull RelativeLayout relativeLayout9, @NonNull ImageButton imageButton1,
            @NonNull ImageButton imageButton2, @NonNull ImageButton imageButton3,
            @NonNull ImageButton imageButton4, @NonNull ImageButton imageButton5,
            @NonNull AnimatedStarsView animatedStarsView1, @NonNull AnimatedStarsView animatedStarsView2,
            @NonNull TextView textView15, @NonNull TextView textView16, @NonNull LinearLayout linearLayout15,
            @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19,
            @NonNull LottieAnimationView lottieAnimationView2) {
        // Stores the root, which bind has already cast. The assignments after it copy each
        // argument into the field of the same name and nothing else, so the instance holds exactly
        // the views bind found.
        this.rootView = rootView;
        // The assignments run in parameter order, not declaration order. Every final field must be
        // assigned exactly once here, or the class does not compile.
        this.linearLayout1 = linearLayout1;
        this.relativeLayout1 = relativeLayout1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.lottieAnimationView1 = lottieAnimationView1;
        this.relativeLayout2 = relativeLayout2;
        this.button1 = button1;
        this.linearLayout2 = linearLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.textView3 = textView3;
        this.relativeLayout4 = relativeLayout4;
        this.button2 = button2;
        this.relativeLayout5 = relativeLayout5;
        this.linearLayout3 = linearLayout3;
        this.relativeLayout6 = relativeLayout6;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.textView4 = textView4;
        this.rotateLoading1 = rotateLoading1;
        this.linearLayout6 = linearLayout6;
        this.blurView = blurView;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.button3 = button3;
        this.button4 = button4;
        this.textView7 = textView7;
        this.linearLayout7 = linearLayout7;
        this.snowfallView = snowfallView;
        this.relativeLayout7 = relativeLayout7;
        this.linearLayout8 = linearLayout8;
        this.textView8 = textView8;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.linearLayout9 = linearLayout9;
        this.relativeLayout8 = relativeLayout8;
        this.linearLayout10 = linearLayout10;
        this.textView9 = textView9;
        this.rotateLoading2 = rotateLoading2;
        this.templateView = templateView;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.linearLayout11 = linearLayout11;
        this.imageView = imageView;
        this.rotateLoading3 = rotateLoading3;
        this.rotateLoading4 = rotateLoading4;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.cardView5 = cardView5;
        this.cardView6 = cardView6;
        this.linearLayout14 = linearLayout14;
        this.relativeLayout9 = relativeLayout9;
        this.imageButton1 = imageButton1;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.imageButton4 = imageButton4;
        this.imageButton5 = imageButton5;
        this.animatedStarsView1 = animatedStarsView1;
        this.animatedStarsView2 = animatedStarsView2;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.linearLayout15 = linearLayout15;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        // lottieAnimationView2 is assigned last because it is the last parameter. The constructor
        // does no checks or work beyond these stores, so it cannot throw.
        this.lottieAnimationView2 = lottieAnimationView2;
    }

    /**
     * Returns the same RelativeLayout object that was passed to bind, not a copy or a new
     * inflation. For a binding made through inflate with attachToParent true, this is the view
     * already added to that parent.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and without attaching, so the root it returns is detached. With a
     * null parent, LayoutInflater has no ViewGroup from which to build LayoutParams, so the layout
     * attributes on the XML root are not turned into LayoutParams at this step.
     */
    @NonNull
    public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates screen_layout and binds its root. When parent is given, it supplies LayoutParams
     * during inflation, and it receives the root afterward only if attachToParent is true.
     */
    @NonNull
    public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested.
        // LayoutInflater.inflate with true returns the parent instead of the layout's own root,
        // while bind needs the layout root to search its children and to cast it to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.screen_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly. With parent null and attachToParent true, this branch throws
        // NullPointerException.
        if (attachToParent) {
            // The view is added before bind runs. So if bind then throws for a missing view, the
            // inflated root has already been added to parent.
            parent.addView(root);
        }
        // The binding's root is the inflated view whether or not it was attached. For example,
        // inflate(inflater, container, true) returns a binding whose getRoot() is the new child of
        // container, not container itself.
        return bind(root);
    }

    /**
     * Works on any view that already holds this layout's tree, for example one inflated elsewhere.
     * It runs 73 lookups in a fixed order and returns only if all of them succeed. rootView must
     * be a RelativeLayout that contains every id below, or this method throws.
     */
    @NonNull
    public static ScreenLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a failed check it names the
        // missing view. It needs no initial value because it is assigned before the first lookup,
        // on every path that reaches the throw.
        int id;
        // Each step sets id first, then searches, then tests for null. Setting id before the
        // search lets the single throw at the end report the right view without a separate branch
        // per view.
        id = R.id.linearLayout1;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise
        // it asks each direct child, in index order, to find the id in its subtree and returns the
        // first match. rootView itself is never compared, and when ids are duplicated the match
        // under the lowest-index child wins.
        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, R.id.linearLayout1);
        // A null result skips every enclosing if and reaches the throw at the end, while a
        // non-null result moves one level deeper to the next lookup. For example, if linearLayout1
        // and relativeLayout1 are found but textView1 is not, id is R.id.textView1 when the throw
        // runs, and no later view is searched.
        if (linearLayout1 != null) {
            id = R.id.relativeLayout1;
            // The result type comes from the assignment, because findChildViewById is generic. If
            // the view with this id is not a RelativeLayout, the implicit cast on this line throws
            // ClassCastException rather than the missing-view NullPointerException.
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);
            if (relativeLayout1 != null) {
                id = R.id.textView1;
                TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
                if (textView1 != null) {
                    id = R.id.textView2;
                    TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
                    if (textView2 != null) {
                        id = R.id.lottieAnimationView1;
                        LottieAnimationView lottieAnimationView1 = ViewBindings.findChildViewById(rootView, R.id.lottieAnimationView1);
                        if (lottieAnimationView1 != null) {
                            id = R.id.relativeLayout2;
                            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
                            if (relativeLayout2 != null) {
                                id = R.id.button1;
                                // button1 is the 7th lookup. Reaching it means the six views
                                // before it were all found.
                                Button button1 = ViewBindings.findChildViewById(rootView, R.id.button1);
                                if (button1 != null) {
                                    id = R.id.linearLayout2;
                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
                                    if (linearLayout2 != null) {
                                        id = R.id.relativeLayout3;
                                        RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout3);
                                        if (relativeLayout3 != null) {
                                            id = R.id.textView3;
                                            TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
                                            if (textView3 != null) {
                                                id = R.id.relativeLayout4;
                                                RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout4);
                                                if (relativeLayout4 != null) {
                                                    id = R.id.button2;
                                                    // button2, the 12th lookup, follows relativeLayout4
                                                    // and comes before relativeLayout5. The two buttons
                                                    // are the only Button lookups in the first 23 steps.
                                                    Button button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
                                                    if (button2 != null) {
                                                        id = R.id.relativeLayout5;
                                                        RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout5);
                                                        if (relativeLayout5 != null) {
                                                            id = R.id.linearLayout3;
                                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
                                                            if (linearLayout3 != null) {
                                                                id = R.id.relativeLayout6;
                                                                RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout6);
                                                                if (relativeLayout6 != null) {
                                                                    id = R.id.linearLayout4;
                                                                    LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4);
                                                                    if (linearLayout4 != null) {
                                                                        id = R.id.linearLayout5;
                                                                        LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.linearLayout5);
                                                                        if (linearLayout5 != null) {
                                                                            id = R.id.textView4;
                                                                            TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
                                                                            if (textView4 != null) {
                                                                                id = R.id.rotateLoading1;
                                                                                // The first of four RotateLoading lookups, number
                                                                                // 19. The cast on this line only needs the view
                                                                                // under R.id.rotateLoading1 to be a RotateLoading or
                                                                                // a subclass.
                                                                                RotateLoading rotateLoading1 = ViewBindings.findChildViewById(rootView, R.id.rotateLoading1);
                                                                                if (rotateLoading1 != null) {
                                                                                    id = R.id.linearLayout6;
                                                                                    LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
                                                                                    if (linearLayout6 != null) {
                                                                                        id = R.id.blurView;
                                                                                        // The 21st lookup. A layout missing blurView fails
                                                                                        // here after 20 successful searches, with a message
                                                                                        // that ends in id/blurView.
                                                                                        BlurView blurView = ViewBindings.findChildViewById(rootView, R.id.blurView);
                                                                                        if (blurView != null) {
                                                                                            id = R.id.textView5;
                                                                                            TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);
                                                                                            if (textView5 != null) {
                                                                                            // From here to the end, each step follows the same
                                                                                            // pattern of setting id, searching and testing. Each
                                                                                            // adds one more open if, and all of them close
                                                                                            // before the shared throw.
                                                                                            id = R.id.textView6;
                                                                                            TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
                                                                                            if (textView6 != null) {
                                                                                            id = R.id.button3;
                                                                                            Button button3 = ViewBindings.findChildViewById(rootView, R.id.button3);
                                                                                            if (button3 != null) {
                                                                                            id = R.id.button4;
                                                                                            Button button4 = ViewBindings.findChildViewById(rootView, R.id.button4);
                                                                                            if (button4 != null) {
                                                                                            id = R.id.textView7;
                                                                                            TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);
                                                                                            if (textView7 != null) {
                                                                                            id = R.id.linearLayout7;
                                                                                            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, R.id.linearLayout7);
                                                                                            if (linearLayout7 != null) {
                                                                                            id = R.id.snowfallView;
                                                                                            // Lookup 28. As with every other step, only the null
                                                                                            // result and the view type are checked, not
                                                                                            // visibility, size or state.
                                                                                            SnowfallView snowfallView = ViewBindings.findChildViewById(rootView, R.id.snowfallView);
                                                                                            if (snowfallView != null) {
                                                                                            id = R.id.relativeLayout7;
                                                                                            RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout7);
                                                                                            if (relativeLayout7 != null) {
                                                                                            id = R.id.linearLayout8;
                                                                                            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, R.id.linearLayout8);
                                                                                            if (linearLayout8 != null) {
                                                                                            id = R.id.textView8;
                                                                                            TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.textView8);
                                                                                            if (textView8 != null) {
                                                                                            id = R.id.button5;
                                                                                            Button button5 = ViewBindings.findChildViewById(rootView, R.id.button5);
                                                                                            if (button5 != null) {
                                                                                            id = R.id.button6;
                                                                                            Button button6 = ViewBindings.findChildViewById(rootView, R.id.button6);
                                                                                            if (button6 != null) {
                                                                                            id = R.id.button7;
                                                                                            Button button7 = ViewBindings.findChildViewById(rootView, R.id.button7);
                                                                                            if (button7 != null) {
                                                                                            id = R.id.linearLayout9;
                                                                                            LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, R.id.linearLayout9);
                                                                                            if (linearLayout9 != null) {
                                                                                            id = R.id.relativeLayout8;
                                                                                            RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout8);
                                                                                            if (relativeLayout8 != null) {
                                                                                            id = R.id.linearLayout10;
                                                                                            LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, R.id.linearLayout10);
                                                                                            if (linearLayout10 != null) {
                                                                                            id = R.id.textView9;
                                                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.textView9);
                                                                                            if (textView9 != null) {
                                                                                            id = R.id.rotateLoading2;
                                                                                            RotateLoading rotateLoading2 = ViewBindings.findChildViewById(rootView, R.id.rotateLoading2);
                                                                                            if (rotateLoading2 != null) {
                                                                                            id = R.id.templateView;
                                                                                            // The 40th lookup. A failure here reports
                                                                                            // id/templateView, after 39 successful searches.
                                                                                            TemplateView templateView = ViewBindings.findChildViewById(rootView, R.id.templateView);
                                                                                            if (templateView != null) {
                                                                                            id = R.id.textView10;
                                                                                            TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);
                                                                                            if (textView10 != null) {
                                                                                            id = R.id.textView11;
                                                                                            TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11);
                                                                                            if (textView11 != null) {
                                                                                            id = R.id.textView12;
                                                                                            TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12);
                                                                                            if (textView12 != null) {
                                                                                            id = R.id.linearLayout11;
                                                                                            LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, R.id.linearLayout11);
                                                                                            if (linearLayout11 != null) {
                                                                                            id = R.id.imageView;
                                                                                            // The 45th lookup, and the only ImageView in the
                                                                                            // chain.
                                                                                            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
                                                                                            if (imageView != null) {
                                                                                            id = R.id.rotateLoading3;
                                                                                            RotateLoading rotateLoading3 = ViewBindings.findChildViewById(rootView, R.id.rotateLoading3);
                                                                                            if (rotateLoading3 != null) {
                                                                                            id = R.id.rotateLoading4;
                                                                                            // The last of the four RotateLoading lookups, number
                                                                                            // 47. It directly follows rotateLoading3.
                                                                                            RotateLoading rotateLoading4 = ViewBindings.findChildViewById(rootView, R.id.rotateLoading4);
                                                                                            if (rotateLoading4 != null) {
                                                                                            id = R.id.linearLayout12;
                                                                                            LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, R.id.linearLayout12);
                                                                                            if (linearLayout12 != null) {
                                                                                            id = R.id.linearLayout13;
                                                                                            LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, R.id.linearLayout13);
                                                                                            if (linearLayout13 != null) {
                                                                                            id = R.id.cardView1;
                                                                                            // cardView1 to cardView4 are lookups 50 to 53.
                                                                                            // textView13 and textView14 come between them and
                                                                                            // cardView5 and cardView6.
                                                                                            CardView cardView1 = ViewBindings.findChildViewById(rootView, R.id.cardView1);
                                                                                            if (cardView1 != null) {
                                                                                            id = R.id.cardView2;
                                                                                            CardView cardView2 = ViewBindings.findChildViewById(rootView, R.id.cardView2);
                                                                                            if (cardView2 != null) {
                                                                                            id = R.id.cardView3;
                                                                                            CardView cardView3 = ViewBindings.findChildViewById(rootView, R.id.cardView3);
                                                                                            if (cardView3 != null) {
                                                                                            id = R.id.cardView4;
                                                                                            CardView cardView4 = ViewBindings.findChildViewById(rootView, R.id.cardView4);
                                                                                            if (cardView4 != null) {
                                                                                            id = R.id.textView13;
                                                                                            TextView textView13 = ViewBindings.findChildViewById(rootView, R.id.textView13);
                                                                                            if (textView13 != null) {
                                                                                            id = R.id.textView14;
                                                                                            TextView textView14 = ViewBindings.findChildViewById(rootView, R.id.textView14);
                                                                                            if (textView14 != null) {
                                                                                            id = R.id.cardView5;
                                                                                            CardView cardView5 = ViewBindings.findChildViewById(rootView, R.id.cardView5);
                                                                                            if (cardView5 != null) {
                                                                                            id = R.id.cardView6;
                                                                                            CardView cardView6 = ViewBindings.findChildViewById(rootView, R.id.cardView6);
                                                                                            if (cardView6 != null) {
                                                                                            id = R.id.linearLayout14;
                                                                                            LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, R.id.linearLayout14);
                                                                                            if (linearLayout14 != null) {
                                                                                            id = R.id.relativeLayout9;
                                                                                            // The 59th lookup and the last RelativeLayout child.
                                                                                            // Counting the root, an instance holds ten
                                                                                            // RelativeLayout references.
                                                                                            RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout9);
                                                                                            if (relativeLayout9 != null) {
                                                                                            id = R.id.imageButton1;
                                                                                            // imageButton1 to imageButton5 are lookups 60 to 64,
                                                                                            // with no other type between them.
                                                                                            ImageButton imageButton1 = ViewBindings.findChildViewById(rootView, R.id.imageButton1);
                                                                                            if (imageButton1 != null) {
                                                                                            id = R.id.imageButton2;
                                                                                            ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, R.id.imageButton2);
                                                                                            if (imageButton2 != null) {
                                                                                            id = R.id.imageButton3;
                                                                                            ImageButton imageButton3 = ViewBindings.findChildViewById(rootView, R.id.imageButton3);
                                                                                            if (imageButton3 != null) {
                                                                                            id = R.id.imageButton4;
                                                                                            ImageButton imageButton4 = ViewBindings.findChildViewById(rootView, R.id.imageButton4);
                                                                                            if (imageButton4 != null) {
                                                                                            id = R.id.imageButton5;
                                                                                            ImageButton imageButton5 = ViewBindings.findChildViewById(rootView, R.id.imageButton5);
                                                                                            if (imageButton5 != null) {
                                                                                            id = R.id.animatedStarsView1;
                                                                                            // Lookup 65. animatedStarsView2 follows immediately
                                                                                            // as lookup 66.
                                                                                            AnimatedStarsView animatedStarsView1 = ViewBindings.findChildViewById(rootView, R.id.animatedStarsView1);
                                                                                            if (animatedStarsView1 != null) {
                                                                                            id = R.id.animatedStarsView2;
                                                                                            AnimatedStarsView animatedStarsView2 = ViewBindings.findChildViewById(rootView, R.id.animatedStarsView2);
                                                                                            if (animatedStarsView2 != null) {
                                                                                            id = R.id.textView15;
                                                                                            TextView textView15 = ViewBindings.findChildViewById(rootView, R.id.textView15);
                                                                                            if (textView15 != null) {
                                                                                            id = R.id.textView16;
                                                                                            TextView textView16 = ViewBindings.findChildViewById(rootView, R.id.textView16);
                                                                                            if (textView16 != null) {
                                                                                            id = R.id.linearLayout15;
                                                                                            // The fifteenth and last LinearLayout lookup, number
                                                                                            // 69 of 73.
                                                                                            LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, R.id.linearLayout15);
                                                                                            if (linearLayout15 != null) {
                                                                                            id = R.id.textView17;
                                                                                            TextView textView17 = ViewBindings.findChildViewById(rootView, R.id.textView17);
                                                                                            if (textView17 != null) {
                                                                                            id = R.id.textView18;
                                                                                            TextView textView18 = ViewBindings.findChildViewById(rootView, R.id.textView18);
                                                                                            if (textView18 != null) {
                                                                                            id = R.id.textView19;
                                                                                            // Lookup 72, the last TextView.
                                                                                            TextView textView19 = ViewBindings.findChildViewById(rootView, R.id.textView19);
                                                                                            if (textView19 != null) {
                                                                                            id = R.id.lottieAnimationView2;
                                                                                            // The 73rd and final lookup. If it returns null, the
                                                                                            // chain still ends at the throw, with id set to
                                                                                            // R.id.lottieAnimationView2.
                                                                                            LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, R.id.lottieAnimationView2);
                                                                                            // Reached only when all 73 lookups have returned
                                                                                            // views. This is the only path on which the
                                                                                            // constructor runs.
                                                                                            if (lottieAnimationView2 != null) {
                                                                                                // The cast requires rootView to be a RelativeLayout.
                                                                                                // A root of another type that contains every id
                                                                                                // passes all the lookups and then throws
                                                                                                // ClassCastException here, not the missing-view
                                                                                                // exception. The arguments must follow the
                                                                                                // constructor's parameter order exactly, because two
                                                                                                // views of the same type in swapped positions would
                                                                                                // still compile and end up in each other's fields.
                                                                                                return new ScreenLayoutBinding((RelativeLayout) rootView,
                                                                                                    linearLayout1, relativeLayout1, textView1, textView2,
                                                                                                    lottieAnimationView1, relativeLayout2, button1, linearLayout2,
                                                                                                    relativeLayout3, textView3, relativeLayout4, button2,
                                                                                                    relativeLayout5, linearLayout3, relativeLayout6, linearLayout4,
                                                                                                    linearLayout5, textView4, rotateLoading1, linearLayout6,
                                                                                                    blurView, textView5, textView6, button3, button4, textView7,
                                                                                                    linearLayout7, snowfallView, relativeLayout7, linearLayout8,
                                                                                                    textView8, button5, button6, button7, linearLayout9,
                                                                                                    relativeLayout8, linearLayout10, textView9, rotateLoading2,
                                                                                                    templateView, textView10, textView11, textView12,
                                                                                                    linearLayout11, imageView, rotateLoading3, rotateLoading4,
                                                                                                    linearLayout12, linearLayout13, cardView1, cardView2,
                                                                                                    cardView3, cardView4, textView13, textView14, cardView5,
                                                                                                    cardView6, linearLayout14, relativeLayout9, imageButton1,
                                                                                                    imageButton2, imageButton3, imageButton4, imageButton5,
                                                                                                    animatedStarsView1, animatedStarsView2, textView15,
                                                                                                    textView16, linearLayout15, textView17, textView18,
                                                                                                    textView19, lottieAnimationView2);
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, since the success path returns from inside
        // the nested ifs. getResourceName turns the int in id into its full resource name, so a
        // missing relativeLayout1 gives a message ending in id/relativeLayout1. Only the first
        // missing view is reported, even if later ids are also absent. The exception is a
        // NullPointerException although nothing null was dereferenced, so code that handles a
        // missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
