/*
 * Shows one page of a shared classroom document in a draggable, resizable window whose blackboard
 * background is the page image. Page state comes in through consume, which accepts DocumentControl
 * messages of type 19001 with this window's cid. It then updates totalPages, uri and currentPage,
 * switches the blackboard canvas to that page's key and starts a Glide load of the page image. The
 * page buttons never change currentPage directly: they send a DCT_CHANGED control through the
 * classroom view model, and the window moves only when a matching control is consumed. Glide
 * reports back through ImageLoadListener, which shows a failure message, and ImageTarget, which
 * holds the window weakly and installs each bitmap as the scene background.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CwwDocumentBinding;

import app.classroom3.ClassroomViewModel;

import com.aldalix.blackboard.PercentLayout;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import app.config.AppConfigHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import app.animation.JobState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.classroom.monitor.MessagePack;

import app.cursor.AppConfig;

import trail.builder.TrailBuilders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.display.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewExtensionsKt;

import com.bumptech.glide.request.target.Target;

import app.ui2.Draggable;
import app.ui2.SpinAnimator;

import app.blackboard.image.WindowController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.collections.CollectionsKt;

/**
 * Window for one document, identified by the cid inherited from BaseWindow; every control it
 * accepts or sends carries that cid.
 */
public final class DocumentWindow extends BaseWindow {
    /**
     * Both Glide helpers are created once per window at the end of each constructor and reused for
     * every page load, so clearing imageTarget cancels whatever load is in flight.
     */
    public final ImageLoadListener glideListener;
    public final ImageTarget imageTarget;
    public final CwwDocumentBinding binding;
    /**
     * Defaults to DT_PDF until setDocumentType is called; the value is copied into every outgoing
     * page change.
     */
    public com.aldalix.common.module.trail.proto.TrailModule.DocumentType documentType = TrailModule.DocumentType.DT_PDF;
    /**
     * Starts empty and is replaced only when a consumed control carries a uri; getImage builds its
     * request from whatever value is current.
     */
    public String uri = "";
    /**
     * The spinner wraps the refresh button and is built on first use, after the binding exists, by
     * getProgressComponent.
     */
    public final Lazy progressLazy = LazyKt.lazy(new Function0() {
        @Override
        public SpinAnimator invoke() {
            Button btnRefresh = binding.topBar.btnRefresh;
            Intrinsics.checkNotNullExpressionValue(btnRefresh, "ui.topBar.btnRefresh");
            return new SpinAnimator(btnRefresh);
        }
    });

    /**
     * Both are -1 until the first control arrives, which makes prevPage and nextPage do nothing:
     * with totalPages -1, nextPage tests -1 >= -2, and prevPage tests -1 <= 0.
     */
    public int currentPage = -1;
    public int totalPages = -1;

    public final com.aldalix.common.module.trail.proto.TrailModule.DocumentType getDocumentType() {
        return documentType;
    }

    /**
     * Key of the blackboard canvas for one page of this document, so drawings on different pages
     * and documents stay apart; for example, page 3 of cid "abc" gives "3@abc".
     */
    public final String pageKey(int page) {
        return page + "@" + getCid();
    }

    /**
     * Called only after applyControl has checked the cid. It always returns true, and it always
     * reloads the image, even when the page number is unchanged.
     */
    public final boolean applyCurrentPage(TrailModule.DocumentControl msg) {
            if (msg.hasCurrent() && msg.getCurrent() != currentPage) {
                // Stores the zero-based page and shows it one-based: a control with current 2 sets
                // currentPage to 2 and shows "3".
                String pageText = String.valueOf(((currentPage = msg.getCurrent()) + 1));
                binding.bottomBar.txtCurrentPage.setText(pageText);
                // Switches the blackboard to the new page's canvas so strokes drawn on one page do
                // not appear on another.
                binding.blackboard.getCtrl().changeCanvasId(pageKey(currentPage));
            }
            getImage();
            return true;
    }

    /**
     * Applies one control message and returns whether it belonged to this window; a null message
     * or one for another cid returns false and changes nothing.
     */
    public final boolean applyControl(TrailModule.DocumentControl msg) {
            if (msg == null || !Intrinsics.areEqual(msg.getCid(), getCid())) {
                return false;
            }
            // The total is shown as received, without the +1 used for the current page, since it
            // is a count and not an index.
            if (msg.hasTotal() && msg.getTotal() != totalPages) {
                totalPages = msg.getTotal();
                binding.bottomBar.txtTotalPage.setText(String.valueOf(msg.getTotal()));
            }
            // The uri is updated before applyCurrentPage runs, so the image request it starts uses
            // the new address.
            if (msg.hasUri()) {
                String newUri = msg.getUri();
                Intrinsics.checkNotNullExpressionValue(newUri, "msg.uri");
                uri = newUri;
            }
            return applyCurrentPage(msg);
    }

        // 请求缩放后的页面图片
        private final void getImage() {
            // Clearing first cancels any load still running for an earlier page, so a slow earlier
            // response cannot replace the newer page.
            Glide.with(this).clear(imageTarget);
            // Appends a resize query so the image server returns a copy bounded to 1920 by 1920;
            // the listener reports failures, and the target installs the result.
            Glide.with(this).load(uri + "?x-oss-process=image/resize,w_1920,h_1920").listener(glideListener).into(imageTarget);
        }

        /**
         * Calls fadeOutSpin on the refresh-button spinner. ImageTarget calls it on every Glide
         * callback, so each load start, finish, failure or clear ends up here.
         */
        public final void showProgress() {
            getProgressComponent().fadeOutSpin();
        }

    // 重载内容
        public final void reloadContent() {
            hideProgress();
            getImage();
        }

    // 显示下一页
        public final void nextPage() {
            // Stops at the last index: with 5 pages and currentPage 4, 4 >= 4 returns without
            // sending anything.
            if (currentPage >= totalPages - 1) return;
            sendPageChange(currentPage + 1);
            hideProgress();
        }

    // 显示上一页
        public final void prevPage() {
            // Stops at the first page, and also while currentPage is still -1 before any control
            // has arrived.
            if (currentPage <= 0) return;
            sendPageChange(currentPage - 1);
            hideProgress();
        }

    // 跳转到指定页面
        public final void sendPageChange(int page) {
            ClassroomViewModel classroom = App.Companion.getClassroom();
            short msgType = AppConfigHolder.getInstance().getModeActive();
            TrailModule.DocumentControl.Builder documentCtrl = TrailBuilders.getDocumentControlBuilder();
            // Clearing ensures that only the fields set below go into the message, whatever the
            // builder held before.
            documentCtrl.clear();
            documentCtrl.setCid(getCid()).setControlType(TrailModule.DocumentControlType.DCT_CHANGED);
            documentCtrl.setCurrent(page);
            documentCtrl.setDocumentType(this.documentType);
            TrailModule.DocumentControl control = documentCtrl.build();
            Intrinsics.checkNotNullExpressionValue(control, "documentCtrl.also {\n    …ype\n            }.build()");
            // The message type comes from getModeActive on the config holder; currentPage stays
            // unchanged until a matching control is consumed.
            classroom.sendMessage(msgType, control);
        }

        /**
         * The only message type this window subscribes to; consume also checks for it before
         * casting the payload.
         */
        public final List<Integer> msgTypes = CollectionsKt.listOf(19001);

        /**
         * Calls startSpin on the refresh-button spinner; it runs when a reload or page change is
         * requested.
         */
        public final void hideProgress() {
            getProgressComponent().startSpin();
        }

    @Override
    public List<Integer> getMsgTypes() {
            return msgTypes;
    }

    @Override
    public boolean consume(MessagePack messagePack) {
            // Any other message type returns false; for type 19001, the payload is cast to
            // DocumentControl and the result of applyControl is returned.
            Intrinsics.checkNotNullParameter(messagePack, "messagePack");
            return ((Number) messagePack.getType()).shortValue() == 19001 ? applyControl((TrailModule.DocumentControl) messagePack.getMsg()) : false;
    }

    @Override
    public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            Activity activity = (Activity) getContext();
            // The context is assumed to be an Activity. The clear is skipped once the activity is
            // finishing or destroyed, because Glide.with rejects a destroyed activity.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
            Glide.with(this).clear(imageTarget);
    }

    /**
     * Built on first access; dragging uses the top bar as the handle and viewResizer as the corner
     * used for resizing.
     */
    public final Lazy draggableLazy = LazyKt.lazy(new Function0() {
        @Override
        public Draggable invoke() {
            DocumentWindow documentWindow = DocumentWindow.this;
            ConstraintLayout root = binding.topBar.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "ui.topBar.root");
            ImageView viewResizer = binding.viewResizer;
            Intrinsics.checkNotNullExpressionValue(viewResizer, "ui.viewResizer");
            return new Draggable(documentWindow, root, viewResizer);
        }
    });

    /**
     * Built on first access from the floatable and draggable parts, so getDraggable is created
     * first. The callbacks update the maximize icon level, resizer visibility and title text when
     * the controller changes state.
     */
    public final Lazy windowCtrlLazy = LazyKt.lazy(new Function0() {
        @Override
        public WindowController invoke() {
            return new WindowController(DocumentWindow.this, DocumentWindow.this.getFloatable(), DocumentWindow.this.getDraggable()).newBuilder().withMaximize(new Function0() {
                @Override
                public Object invoke() {
                     binding.topBar.imgMaximize.setImageLevel(1);
                    // Hides the resizer (View.GONE) while maximized, since a maximized window is
                    // not meant to be resized by hand.
                    binding.viewResizer.setVisibility(8);
                    return Unit.INSTANCE;
                }
            }).withNormalize(new Function0() {
                @Override
                public Object invoke() {
                     binding.topBar.imgMaximize.setImageLevel(0);
                    // Shows the resizer again (View.VISIBLE) and sets the icon back to level 0
                    // when the window returns to normal size.
                    binding.viewResizer.setVisibility(0);
                    return Unit.INSTANCE;
                }
            }).withTitle(new Function1() {
                @Override
                public Object invoke(Object o) {
                    String it = (String) o;
                    Intrinsics.checkNotNullParameter(it, "it");
                    binding.topBar.txtTitle.setText(it);
                    return Unit.INSTANCE;
                }
            }).attach();
        }
    });

    /**
     * The top and bottom bars are exposed lazily to BaseWindow through getTopBar and getBottomBar.
     */
    public final Lazy topBarLazy = LazyKt.lazy(new Function0() {
        @Override
        public ConstraintLayout invoke() {
            return binding.topBar.getRoot();
        }
    });

    public final Lazy bottomBarLazy = LazyKt.lazy(new Function0() {
        @Override
        public ConstraintLayout invoke() {
            return binding.bottomBar.getRoot();
        }
    });

    /**
     * Inflates the layout into this view, sizes the blackboard scene, wires the five bar buttons
     * and then creates the Glide helpers. The other two constructors repeat the same steps after
     * their own super call.
     */
    public DocumentWindow(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "a");
        // Passing true attaches the inflated layout directly to this window, so the binding's
        // views are its children.
        CwwDocumentBinding inflate = CwwDocumentBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, this, true)");
        binding = inflate;
        // The scene's design size is 600 by 400 scaled by the app-wide factor; with scale 2 it
        // becomes 1200 by 800.
        binding.blackboard.getScene().setDesignSize(AppConfig.Companion.getScale() * 600.0f, AppConfig.Companion.getScale() * 400.0f);
        Button btnMaximize = binding.topBar.btnMaximize;
        Intrinsics.checkNotNullExpressionValue(btnMaximize, "ui.topBar.btnMaximize");
        ViewExtensionsKt.setClickListener(btnMaximize, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                getWindowCtrl().toggle();
                return Unit.INSTANCE;
            }
        });
        Button btnRefresh = binding.topBar.btnRefresh;
        Intrinsics.checkNotNullExpressionValue(btnRefresh, "ui.topBar.btnRefresh");
        ViewExtensionsKt.setClickListener(btnRefresh, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                reloadContent();
                return Unit.INSTANCE;
            }
        });
        Button btnClose = binding.topBar.btnClose;
        Intrinsics.checkNotNullExpressionValue(btnClose, "ui.topBar.btnClose");
        ViewExtensionsKt.setClickListener(btnClose, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                getWindowCtrl().close();
                return Unit.INSTANCE;
            }
        });
        Button btnPrevPage = binding.bottomBar.btnPrevPage;
        Intrinsics.checkNotNullExpressionValue(btnPrevPage, "ui.bottomBar.btnPrevPage");
        ViewExtensionsKt.setClickListener(btnPrevPage, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                prevPage();
                return Unit.INSTANCE;
            }
        });
        Button btnNextPage = binding.bottomBar.btnNextPage;
        Intrinsics.checkNotNullExpressionValue(btnNextPage, "ui.bottomBar.btnNextPage");
        ViewExtensionsKt.setClickListener(btnNextPage, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                nextPage();
                return Unit.INSTANCE;
            }
        });
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        // These two are created last, but the click handlers above run only after construction,
        // when both already exist.
        glideListener = new ImageLoadListener(viewContext);
        imageTarget = new ImageTarget(this);
    }

    /**
     * Same setup as the single-argument constructor, for inflation from XML attributes.
     */
    public DocumentWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "a");
        Intrinsics.checkNotNullParameter(attrs, "b");
        CwwDocumentBinding inflate = CwwDocumentBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, this, true)");
        binding = inflate;
        binding.blackboard.getScene().setDesignSize(AppConfig.Companion.getScale() * 600.0f, AppConfig.Companion.getScale() * 400.0f);
        Button btnMaximize = binding.topBar.btnMaximize;
        Intrinsics.checkNotNullExpressionValue(btnMaximize, "ui.topBar.btnMaximize");
        ViewExtensionsKt.setClickListener(btnMaximize, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                getWindowCtrl().toggle();
                return Unit.INSTANCE;
            }
        });
        Button btnRefresh = binding.topBar.btnRefresh;
        Intrinsics.checkNotNullExpressionValue(btnRefresh, "ui.topBar.btnRefresh");
        ViewExtensionsKt.setClickListener(btnRefresh, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                reloadContent();
                return Unit.INSTANCE;
            }
        });
        Button btnClose = binding.topBar.btnClose;
        Intrinsics.checkNotNullExpressionValue(btnClose, "ui.topBar.btnClose");
        ViewExtensionsKt.setClickListener(btnClose, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                getWindowCtrl().close();
                return Unit.INSTANCE;
            }
        });
        Button btnPrevPage = binding.bottomBar.btnPrevPage;
        Intrinsics.checkNotNullExpressionValue(btnPrevPage, "ui.bottomBar.btnPrevPage");
        ViewExtensionsKt.setClickListener(btnPrevPage, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                prevPage();
                return Unit.INSTANCE;
            }
        });
        Button btnNextPage = binding.bottomBar.btnNextPage;
        Intrinsics.checkNotNullExpressionValue(btnNextPage, "ui.bottomBar.btnNextPage");
        ViewExtensionsKt.setClickListener(btnNextPage, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                nextPage();
                return Unit.INSTANCE;
            }
        });
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        glideListener = new ImageLoadListener(viewContext);
        imageTarget = new ImageTarget(this);
    }

    @Override
    public Draggable getDraggable() {
            return (Draggable) this.draggableLazy.getValue();
        }

    @Override
    public WindowController getWindowCtrl() {
            return (WindowController) this.windowCtrlLazy.getValue();
        }

    @Override
    public ConstraintLayout getTopBar() {
        return (ConstraintLayout) this.topBarLazy.getValue();
    }

    @Override
    public ConstraintLayout getBottomBar() {
        return (ConstraintLayout) this.bottomBarLazy.getValue();
    }

    /**
     * Same setup again, also passing a default style attribute to BaseWindow.
     */
    public DocumentWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "a");
        Intrinsics.checkNotNullParameter(attrs, "b");
        CwwDocumentBinding inflate = CwwDocumentBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, this, true)");
        binding = inflate;
        binding.blackboard.getScene().setDesignSize(AppConfig.Companion.getScale() * 600.0f, AppConfig.Companion.getScale() * 400.0f);
        Button btnMaximize = binding.topBar.btnMaximize;
        Intrinsics.checkNotNullExpressionValue(btnMaximize, "ui.topBar.btnMaximize");
        ViewExtensionsKt.setClickListener(btnMaximize, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                getWindowCtrl().toggle();
                return Unit.INSTANCE;
            }
        });
        Button btnRefresh = binding.topBar.btnRefresh;
        Intrinsics.checkNotNullExpressionValue(btnRefresh, "ui.topBar.btnRefresh");
        ViewExtensionsKt.setClickListener(btnRefresh, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                reloadContent();
                return Unit.INSTANCE;
            }
        });
        Button btnClose = binding.topBar.btnClose;
        Intrinsics.checkNotNullExpressionValue(btnClose, "ui.topBar.btnClose");
        ViewExtensionsKt.setClickListener(btnClose, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                getWindowCtrl().close();
                return Unit.INSTANCE;
            }
        });
        Button btnPrevPage = binding.bottomBar.btnPrevPage;
        Intrinsics.checkNotNullExpressionValue(btnPrevPage, "ui.bottomBar.btnPrevPage");
        ViewExtensionsKt.setClickListener(btnPrevPage, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                prevPage();
                return Unit.INSTANCE;
            }
        });
        Button btnNextPage = binding.bottomBar.btnNextPage;
        Intrinsics.checkNotNullExpressionValue(btnNextPage, "ui.bottomBar.btnNextPage");
        ViewExtensionsKt.setClickListener(btnNextPage, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                nextPage();
                return Unit.INSTANCE;
            }
        });
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        glideListener = new ImageLoadListener(viewContext);
        imageTarget = new ImageTarget(this);
    }

        /**
         * Forces progressLazy, so the first call creates the SpinAnimator around the refresh
         * button.
         */
        private final SpinAnimator getProgressComponent() {
            return (SpinAnimator) progressLazy.getValue();
        }

        /**
         * Affects only later page-change messages; the current image and page are not reloaded.
         */
        public final void setDocumentType(com.aldalix.common.module.trail.proto.TrailModule.DocumentType documentType) {
            Intrinsics.checkNotNullParameter(documentType, "<set-?>");
            this.documentType = documentType;
        }

    /**
     * Reports failed page-image loads to the user and otherwise leaves Glide's normal handling
     * alone.
     */
    public static final class ImageLoadListener implements RequestListener {
        public final Context context;

        public ImageLoadListener(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
            // Glide can report a failure with no exception, so a generic one carrying the same
            // fixed failure message is used instead.
            Exception error = exception == null ? new Exception("获取PDF课件图片失败") : exception;
            AppUtilsKt.showResultMessage(new JobState.Fatal(0, error, null, 4, null), context, "获取PDF课件图片失败");
            // Returning false lets Glide go on to call the target's onLoadFailed, so the spinner
            // is still updated.
            return false;
        }

        /**
         * Does nothing with the image and returns false, so Glide still delivers the resource to
         * ImageTarget.
         */
        public boolean handleReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Glide hands over an untyped resource; the cast assumes every load from getImage
            // produces a Drawable.
            return handleReady((Drawable) resource, model, target, dataSource, isFirstResource);
        }
    }

    /**
     * Receives Glide results for one window and installs them on its blackboard.
     */
    public static final class ImageTarget extends CustomTarget {
        /**
         * Holds the window weakly, so a load still pending does not keep a closed window
         * reachable; every callback checks for null before using it.
         */
        public WeakReference ownerRef;

        public ImageTarget(DocumentWindow owner) {
            super();
            Intrinsics.checkNotNullParameter(owner, "owner");
            ownerRef = new WeakReference<>(owner);
        }

        /**
         * Updates the spinner, then installs the loaded image; applyDrawable repeats its own null
         * check, because the window may be gone.
         */
        public void handleResource(Drawable resource, Transition transition) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            DocumentWindow window = (DocumentWindow) ownerRef.get();
            if (window != null) {
                window.showProgress();
            }
            applyDrawable(resource);
        }

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            handleResource((Drawable) resource, transition);
        }

        @Override
        public void onLoadStarted(Drawable drawable) {
            DocumentWindow window = (DocumentWindow) ownerRef.get();
            if (window != null) {
                window.showProgress();
            }
            applyDrawable(drawable);
        }

        @Override
        public void onLoadFailed(Drawable drawable) {
            DocumentWindow window = (DocumentWindow) ownerRef.get();
            if (window != null) {
                window.showProgress();
            }
            applyDrawable(drawable);
        }

        @Override
        public void onLoadCleared(Drawable drawable) {
            DocumentWindow window = (DocumentWindow) ownerRef.get();
            if (window != null) {
                window.showProgress();
            }
            applyDrawable(drawable);
        }

        /**
         * Shows the bitmap as the scene background and sets the scene height from the bitmap's
         * aspect ratio. It does nothing if the window is gone or the drawable is null, and it
         * expects a BitmapDrawable.
         */
        public final void applyDrawable(Drawable drawable) {
            DocumentWindow window = (DocumentWindow) ownerRef.get();
            if (window == null) return;
            BitmapDrawable res = (BitmapDrawable) drawable;
            if (res == null) return;
                ImageView view = new ImageView(window.getContext());
                view.setImageDrawable(res);
                // The image fills the full width, 100, and its height is the height-to-width ratio
                // in percent: a 1000 by 1500 bitmap gives 100 by 150.
                view.setLayoutParams(new PercentLayout.PercentLayoutParams(0.0f, 0.0f, 100.0f, (100.0f * res.getBitmap().getHeight()) / res.getBitmap().getWidth()));
                // A new ImageView is built for every delivered image and replaces the previous
                // background.
                window.binding.blackboard.getScene().setBackground(view);
                // The scene height uses the same percentage as the image view, so the drawing area
                // matches the page: 150 for that 1000 by 1500 page.
                window.binding.blackboard.getScene().setGeoHeight((100.0f * res.getBitmap().getHeight()) / res.getBitmap().getWidth());
        }
    }
}
