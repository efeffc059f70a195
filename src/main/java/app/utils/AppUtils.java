/*
 * Collects static helpers used across the app: string and StringBuilder assembly, hash-combining
 * steps, float scaling, view inflation and animation, toasts, logging, Navigation calls, bundle
 * checks, and thin calls into Retrofit, Koin and FirebaseAnalytics. AppUtils has no fields, and
 * the StringBuilder-based helpers change the caller's builder. Many helpers take a parameter-name
 * string only to pass it to a Kotlin Intrinsics null check, which throws an exception naming that
 * string when the value is null.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;

import f.e.a.c.b.c;

import app.common.FloatFormatter;
import app.ui.animation.HideOnAnimationEnd;
import app.ui.model.ModelSource;
import app.ui.model.ResultModel;
import app.ui.model.SourceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.xmlpull.v1.XmlPullParser;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public class AppUtils {
    /**
     * Appends to the caller's builder and returns the whole builder as text, including anything it
     * held before, and the builder stays changed after the call. The other append helpers that
     * return String follow the same pattern.
     */
    public static String appendActivity(StringBuilder sb, Activity activity, String str) {
        sb.append(activity);
        sb.append(str);
        return sb.toString();
    }

    public static String appendActivityIntent(StringBuilder sb, Activity activity, String str, Intent intent) {
        sb.append(activity);
        sb.append(str);
        sb.append(intent);
        return sb.toString();
    }

    public static String appendFragment(StringBuilder sb, Fragment fragment, String str) {
        sb.append(fragment);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringChar(StringBuilder sb, String str, char c) {
        // The Object cast selects append(Object); for a null str it writes "null", just as
        // append(String) does in appendStringCharPlain.
        sb.append((Object) str);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStringCharPlain(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String appendListChar(StringBuilder sb, ArrayList items, char c) {
        sb.append(items);
        sb.append(c);
        return sb.toString();
    }

    /**
     * This is one hash-combine step in which int overflow wraps silently. floatToIntBits keeps
     * 0.0f and -0.0f apart: with seed 0 and multiplier 31, 0.0f gives 0, while -0.0f gives
     * -2147483648*31, which wraps back to -2147483648.
     */
    public static int mixFloatHash(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    public static String appendBooleanChar(StringBuilder sb, boolean flag, char c) {
        sb.append(flag);
        sb.append(c);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static String formatArgs(Object[] args, int size, String format, String paramName) {
        // Arrays.copyOf truncates or pads with nulls. For example, args {1, 2, 3} with size 2 and
        // "%d-%d" gives "1-2", and a size larger than args prints the padded slots as "null" under
        // %s. The default locale applies.
        String result = String.format(format, Arrays.copyOf(args, size));
        Intrinsics.checkNotNullExpressionValue(result, paramName);
        return result;
    }

    /**
     * Returns the builder rather than its text so that callers can keep appending.
     */
    public static StringBuilder newBuilder(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    public static StringBuilder newBuilderIntString(String prefix, int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderMixed(String prefix, int value, String middle, int value2, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(middle);
        sb.append(value2);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderTwo(String prefix, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderThree(String prefix, String middle, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(middle);
        sb.append(suffix);
        return sb;
    }

    /**
     * Values are autoboxed into the raw map, and for equal keys the later put overwrites the
     * earlier one, so key4 wins over key1 if they match.
     */
    public static void putFourValues(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void showToast(Context ctx, int resourceId, Context activity, int length) {
        // The text is resolved from ctx, but the toast is shown with the activity context.
        Toast.makeText(activity, ctx.getString(resourceId), length).show();
    }

    public static int mixObjectHash(Object obj, int seed, int multiplier) {
        return (obj.hashCode() + seed) * multiplier;
    }

    public static void clearPreferences(SharedPreferences prefs) {
        // apply() clears the in-memory values at once and writes to disk asynchronously without
        // reporting failure.
        prefs.edit().clear().apply();
    }

    public static void setTextFromResource(View view, int resourceId, TextView textView) {
        Context context = view.getContext();
        textView.setText(context.getString(resourceId));
    }

    public static void animateLayout(LinearLayout layout, Animation anim, Animation animation) {
        // The listener is attached to anim, while the layout runs animation; callers may pass one
        // object for both.
        anim.setAnimationListener(new HideOnAnimationEnd(layout));
        layout.startAnimation(animation);
    }

    public static void navigateTo(NavController navController, int destination, NavOptions options) {
        // Passes a fresh empty Bundle, so the destination never receives null arguments. Navigate
        // throws IllegalArgumentException if the id is unknown from the current destination.
        navController.navigate(destination, new Bundle(), options);
    }

    public static void startAnimationAndVisibility(RecyclerView rv, String paramName1, RecyclerView rv2, String paramName2, int animId, int visibility) {
        Intrinsics.checkNotNullExpressionValue(rv, paramName1);
        Intrinsics.checkNotNullParameter(rv2, paramName2);
        // The animation is started before the visibility changes; rv2 is only null-checked.
        rv.startAnimation(AnimationUtils.loadAnimation(rv.getContext(), animId));
        rv.setVisibility(visibility);
    }

    public static void logWarningInt(String message, int value, String tag) {
        Log.w(tag, message + value);
    }

    public static float scaleOffset(float base, float min, float scale, float offset) {
        // For example, base 10, min 2, scale 0.5 and offset 1 gives (10-2)*0.5+1 = 5.
        return (base - min) * scale + offset;
    }

    public static void navigateWithArg(String key, String value, NavController navController, int destination, NavOptions options) {
        Bundle args = new Bundle();
        args.putString(key, value);
        // Sends exactly one string argument under key; options may be null.
        navController.navigate(destination, args, options);
    }

    public static float divScaleOffset(float base, float min, float divisor, float offset) {
        // For example, base 10, min 2, divisor 4 and offset 1 gives 3. A zero divisor yields
        // Infinity or NaN under float rules rather than an exception.
        return (base - min) / divisor + offset;
    }

    public static void logWarningConcat(String message, String value, String tag) {
        Log.w(tag, message + value);
    }

    public static View inflateView(ViewGroup group, String paramName, int layoutId, ViewGroup parent, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(group, paramName);
        // When attachToRoot is true and parent is non-null, LayoutInflater returns parent rather
        // than the inflated view.
        return LayoutInflater.from(group.getContext()).inflate(layoutId, parent, attachToRoot);
    }

    public static void appendFormatted(StringBuffer sb, String str, int value, String suffix, c formatter) {
        sb.append(str);
        // The number and suffix are joined into one string before being passed, so value 5 with
        // suffix "px" passes "5px".
        sb.append(formatter.f(value + suffix));
    }

    public static View setTextAndGetView(HealthTestActivity activity, int resIdText, TextView textView, int resIdView) {
        textView.setText(activity.getString(resIdText));
        // findViewById returns null if resIdView is not in the activity's layout.
        return activity.findViewById(resIdView);
    }

    /**
     * Returns nothing; the caller reads the builder afterwards.
     */
    public static void appendMixed(StringBuilder sb, int value1, String str, int value2, String str2) {
        sb.append(value1);
        sb.append(str);
        sb.append(value2);
        sb.append(str2);
    }

    public static Animation loadAnimations(ImageView imageView, String paramName1, ImageView imageView2, String paramName2, int animId1, LinearLayout layout, String paramName3, LinearLayout layout2, String paramName4, int animId2) {
        Intrinsics.checkNotNullExpressionValue(imageView, paramName1);
        Intrinsics.checkNotNullParameter(imageView2, paramName2);
        // Only the image animation is started here; the second animation is loaded for the
        // layout's context and returned unstarted. imageView2 and layout2 are only null-checked.
        imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), animId1));
        Intrinsics.checkNotNullExpressionValue(layout, paramName3);
        Intrinsics.checkNotNullParameter(layout2, paramName4);
        return AnimationUtils.loadAnimation(layout.getContext(), animId2);
    }

    public static int mixStringHash(String str, int seed, int multiplier) {
        return (str.hashCode() + seed) * multiplier;
    }

    public static NavController findNavController(View view, String paramName1, View includedView, String paramName2, View targetView, String paramName3) {
        Intrinsics.checkNotNullParameter(view, paramName1);
        Intrinsics.checkParameterIsNotNull(includedView, paramName2);
        // The controller comes from targetView alone. Navigation.findNavController throws
        // IllegalStateException when neither that view nor its ancestors hold one.
        NavController navController = Navigation.findNavController(targetView);
        Intrinsics.checkExpressionValueIsNotNull(navController, paramName3);
        return navController;
    }

    public static void logBuilder(StringBuilder sb, String str, String str2, String str3, String tag) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        // Logs everything the builder holds, including text from before this call, and leaves the
        // builder changed.
        Log.w(tag, sb.toString());
    }

    public static FirebaseAnalytics getAnalytics(HealthTestActivity activity, String paramName1, String tag, String paramName2, HealthTestActivity activity2) {
        Intrinsics.checkNotNullParameter(activity, paramName1);
        Intrinsics.checkNotNullParameter(tag, paramName2);
        // The instance is obtained for activity2; activity and tag are only null-checked.
        return FirebaseAnalytics.getInstance(activity2);
    }

    public static void logEncodedBytes(byte[] bytes, StringBuilder sb, String prefix) {
        sb.append(e.o.a.a(bytes));
        e.o.a.w(prefix, sb.toString());
    }

    public static SourceModel createSourceModel(ModelSource owner, String paramName) {
        Intrinsics.checkNotNullParameter(owner, paramName);
        // owner is only null-checked; the model is built with its no-argument constructor and
        // takes nothing from owner.
        return new SourceModel();
    }

    public static void formatIntoView(Object[] args, int size, String format, String paramName, TextView view) {
        String result = String.format(format, Arrays.copyOf(args, size));
        Intrinsics.checkNotNullExpressionValue(result, paramName);
        // Same formatting as formatArgs, with the result written into the view instead of
        // returned.
        view.setText(result);
    }

    public static ResultModel createResultModel(ResultData data, String paramName) {
        Intrinsics.checkNotNullParameter(data, paramName);
        return new ResultModel();
    }

    public static boolean bundleContainsKey(Bundle bundle, String paramName, Class<?> clazz, String key) {
        Intrinsics.checkNotNullParameter(bundle, paramName);
        // Setting the class loader before containsKey lets the bundle's contents, which
        // containsKey unparcels, resolve classes visible to clazz's loader.
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }

    public static Object getListItem(f.g.a.c.i.i.l0 owner, int index, List list, int id) {
        f.g.a.c.c.a.r0(owner.name(), index, list);
        return list.get(id);
    }

    public static boolean sameCentimetersText(RegionalConfigurationDataSettings settings, String paramName, String id) {
        Intrinsics.checkNotNullParameter(settings, paramName);
        // areEqual is null-safe: a null centimeters text matches a null id and returns true.
        return Intrinsics.areEqual(settings.getCentimetersText(), id);
    }

    public static Object invokeKoin(Scope owner, String paramName, DefinitionParameters parameters, String key, Class<?> clazz, Qualifier qualifier, Function0<DefinitionParameters> params) {
        Intrinsics.checkNotNullParameter(owner, paramName);
        Intrinsics.checkNotNullParameter(parameters, key);
        // Resolves from the Koin scope by the Kotlin class of clazz, the qualifier and the
        // parameters lambda; the parameters argument is only null-checked.
        return owner.get(Reflection.getOrCreateKotlinClass(clazz), qualifier, params);
    }

    public static int mixListHash(ArrayList list, int seed, int multiplier) {
        return (list.hashCode() + seed) * multiplier;
    }

    public static Object createService(Retrofit retrofit, String paramName, Class<?> apiClass, String fieldName) {
        Intrinsics.checkNotNullParameter(retrofit, paramName);
        // Retrofit requires apiClass to be an interface and throws IllegalArgumentException
        // otherwise.
        Object service = retrofit.create(apiClass);
        Intrinsics.checkNotNullExpressionValue(service, fieldName);
        return service;
    }

    public static LayoutInflater getInflater(ViewGroup group, String paramName) {
        Intrinsics.checkNotNullParameter(group, paramName);
        return LayoutInflater.from(group.getContext());
    }

    public static float getDimension(View view, int id) {
        // Returns the resource's dimension as a float in pixels, scaled by display metrics and not
        // rounded.
        return view.getContext().getResources().getDimension(id);
    }

    public static View inflateLayout(ViewGroup group, int layoutId, ViewGroup parent, boolean attach) {
        // Same as inflateView without the null check on group.
        return LayoutInflater.from(group.getContext()).inflate(layoutId, parent, attach);
    }

    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder sb) {
        // RecyclerView's own exceptionLabel() is package-private: the same text, built here
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        // Returns the whole builder text, including anything appended before this call.
        return sb.toString();
    }

    public static String getActivityText(HealthTestActivity activity, String paramName1, String tag, NavController navController, String paramName2) {
        // Throws if getTextValue returns null, since both checks test that value; navController is
        // only null-checked.
        String activityText = activity.getTextValue();
        Intrinsics.checkNotNullParameter(activityText, paramName1);
        Intrinsics.checkNotNullParameter(activityText, tag);
        Intrinsics.checkNotNullParameter(navController, paramName2);
        return activityText;
    }

    public static String formatFloat(Float value, int precision) {
        // The value goes through FloatFormatter.roundTo with precision before
        // FloatFormatter.format produces the text.
        return FloatFormatter.format(FloatFormatter.roundTo(value, precision));
    }

    public static String concatStringInt(String str, int value) {
        // String concatenation writes "null" for a null str instead of throwing.
        return str + value;
    }

    public static String concatStringLong(String str, long value) {
        return str + value;
    }

    public static String concatStringLongString(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStringUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatStringFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static int mixDoubleHash(double value, int seed, int multiplier) {
        // Double.hashCode folds the 64 bits as bits ^ (bits >>> 32) before the same wrapping
        // multiply used by the other mix helpers.
        return (Double.hashCode(value) + seed) * multiplier;
    }

    public static String appendIntChar(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }
}
