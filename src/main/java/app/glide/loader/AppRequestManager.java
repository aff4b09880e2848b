/*
 * Makes Glide hand out AppRequestBuilder instances and keep AppRequestOptions as its stored
 * options. The as method is the one place a builder is created here. The load, j, k and u
 * overrides cast the parent's result, which holds only when the parent builds through as.
 */
package app.glide.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {

    @Override
    public AppRequestBuilder as(Class resourceClass) {
        // Passes this manager itself, so the new builder is tied to it, together with the shared
        // Glide instance and context.
        return new AppRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    @Override
    public AppRequestBuilder j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public AppRequestBuilder k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public AppRequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public AppRequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public AppRequestBuilder load(File file) {
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    public AppRequestBuilder load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder u(Object model) {
        return (AppRequestBuilder) super.u(model);
    }

    @Override
    public AppRequestBuilder load(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    // Ensures the stored options are always of the app's own options type
    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // An AppRequestOptions is stored as given. Any other options are copied into a fresh
        // AppRequestOptions through apply, so code that casts the stored options back can rely on
        // the subclass.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions((new AppRequestOptions()).apply(requestOptions));
        }

    }

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
