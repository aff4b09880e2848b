/*
 * Runs a floating homework window that shows question images on a blackboard scene, lets a student
 * answer by choosing options or drawing, and exchanges HomeworkControl messages with the classroom
 * message client. Incoming messages of type 4600 go through consume to processHomeworkControl.
 * That method stores status and paging, resizes the answer zone, and for the student role picks a
 * view state in actionDispatcher and rebuilds picParamsList. getImage turns picParamsList into
 * Glide requests, and their ImageTarget callbacks count arrivals in loadedImageCount, replace the
 * scene background and stop the refresh spinner once every entry has reported. Outgoing actions
 * (option choices, page turns, zone extension, answer screenshot upload and final submission) each
 * fill the shared TrailBuilders builder and send one control; paging and zone height themselves
 * change only in processHomeworkControl.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.animation.JobState;
import app.binding.CwwHomeworkSBinding;
import app.blackboard.image.ImageUploadTask;
import app.blackboard.image.BlackboardUploadCallback;
import app.blackboard.image.WindowController;
import app.board.items.ImageItem;
import app.board.items.ShapeItemView;
import app.classroom.monitor.MessagePack;
import app.classroom3.ClassroomViewModel;
import app.config.AppConfigHolder;
import app.cursor.AppConfig;
import app.display.AppUtilsKt;
import app.net.HttpConfig;
import app.ui2.Draggable;
import app.ui2.ExclusiveSelector;
import app.ui2.SpinAnimator;
import app.ui2.SelectionAction;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;
import app.whiteboard.CanvasEvent;
import app.whiteboard.ToolType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.aldalix.blackboard.PercentLayout;
import com.aldalix.blackboard.Scene;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import trail.builder.TrailBuilders;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 作业窗口：显示题目图片、选项按钮与答题区域，并处理作业控制消息。
 */
public final class HomeworkWindow extends BaseWindow implements Scene.SceneListener {
    /**
     * One shared helper instance for reading question statuses and classifying questions;
     * HomeworkLogic has no fields, so every window can use it.
     */
    public static final HomeworkLogic logic = new HomeworkLogic(null);

    /**
     * Number of image callbacks, successful or failed, received for the current batch; getImage
     * resets it to 0 and ImageTarget.addImage compares it with picParamsList.size() to know when
     * the batch is complete.
     */
    public int loadedImageCount;

    /**
     * Only onOptionChecked reads this: when it equals CHOOSE_AN_ANSWER, checking one option
     * unchecks the others, while with the default OTHERS any number of options may stay checked.
     */
    public HomeworkLogic.SubjectType subjectType = HomeworkLogic.SubjectType.OTHERS;
    /**
     * Last status stored from a control. It decides the stage digit of trailPageKey, whether
     * applyQuestion toasts about a missing option count, and whether buildQuestionPicParams adds
     * the correct flag when not forced.
     */
    public TrailModule.HomeworkStatus homeworkStatus = TrailModule.HomeworkStatus.HOMEWORK_STATUS_INVAILD;
    /**
     * Compared with "student" and "teacher" in processHomeworkControl; only the student role
     * switches view states, rebuilds the page images and asks for the next page after an answer is
     * confirmed.
     */
    public String userRole = "student";

    /**
     * Question statuses from the last teacher overview or student final-check page;
     * confirmFinalSubmit scans it for a blank entry to choose the dialog text. It stays empty
     * until such a page arrives.
     */
    public List<TrailModule.HomeworkQuestionStatus> questionStatuses = CollectionsKt.emptyList();

    /**
     * 当前页码。
     */
    public int currentPage = -1;

    /**
     * 总页数。
     */
    public int totalPages = -1;

    /**
     * View binding inflated in the constructor with its root attached to this window; every other
     * member reaches its views through it, and getBinding exposes it to other classes.
     */
    public final CwwHomeworkSBinding binding;
    /**
     * Spinner on the refresh button, created on the first showProgress or hideProgress call rather
     * than in the constructor.
     */
    public final Lazy<SpinAnimator> progressComponentLazy;

    /**
     * Maps action names to SelectionAction callbacks that show and hide groups of views; the
     * constructor registers five of them and switchStudentAction chooses which one applies to a
     * control.
     */
    public ExclusiveSelector actionDispatcher;

    /**
     * Option toggles collected by bindOptionButtons in id order, so list index i is the i-th
     * option shown for a choice question and the index the choice action compares with
     * optionCount.
     */
    public final List<ToggleButton> optionButtons;

    /**
     * One listener shared by every image request; it reports failures to the user and returns
     * false so each target still receives its own callback.
     */
    public final HomeworkLogic.ImageLoadListener imageListener;
    /**
     * Targets of the image loads started by getImage, kept so clearImageRequests can cancel them
     * before the next batch or when the window is detached.
     */
    public final List<HomeworkLogic.ImageTarget> imageRequests;

    /**
     * Mutable description of the current question, refilled by applyQuestion and serialised into
     * the JSON bodies of courseware image requests.
     */
    public final HomeworkLogic.SubjectConfig subjectConfig;
    /**
     * Image entries for the current page in display order; its size is the number of callbacks
     * addImage waits for before hiding the spinner.
     */
    public final List<HomeworkLogic.PicParams> picParamsList;

    /**
     * 需要处理的消息类型列表。
     */
    public final List<Integer> msgTypes;

    /**
     * Top bar root, handed to BaseWindow through getTopBar and created on first use.
     */
    public final Lazy<ConstraintLayout> topBar;
    public final Lazy<ConstraintLayout> bottomBar;
    /**
     * Dragging helper for the whole window; building windowCtrl calls getDraggable, so the first
     * use of the window controller creates this too.
     */
    public final Lazy<Draggable> draggable;
    /**
     * Window controller created on the first getWindowCtrl call, for example the first maximize or
     * close click, from this window's floatable helper and draggable.
     */
    public final Lazy<WindowController> windowCtrl;

    /**
     * 初始化窗口，包括：
     * 1、UI 绑定对象
     * 2、图片加载监听对象
     * 3、延迟创建的控制器对象
     * 4、按钮点击事件监听器
     * 5、选择器的各个状态，并运行到初始化状态
     *
     * @param ctx 上下文
     */
    public HomeworkWindow(Context ctx) {
        // BaseWindow is set up first; the binding inflated next attaches its root to this view
        // because its third argument is true.
        super(ctx);
        CwwHomeworkSBinding inflate = CwwHomeworkSBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        binding = inflate;
        progressComponentLazy = LazyKt.lazy(() -> new SpinAnimator(binding.topBar.btnRefresh));
        actionDispatcher = new ExclusiveSelector();
        optionButtons = new ArrayList<>();
        imageListener = new HomeworkLogic.ImageLoadListener(getContext());
        imageRequests = new ArrayList<>();
        // Mask 1023 sets all ten mask bits, 1 through 0x200, so every argument is replaced by its
        // default: empty title, type and result, index and optionCount 0, new empty ArrayLists for
        // both lists and every flag false.
        subjectConfig = new HomeworkLogic.SubjectConfig(null, null, 0, null, false, false, false, null, null, 0, 1023, null);
        picParamsList = new ArrayList<>();
        // Only message type 4600 is wanted; consume compares incoming types with the same number.
        msgTypes = CollectionsKt.listOf(4600);
        topBar = LazyKt.lazy(() -> binding.topBar.getRoot());
        // The opener sets the bottom bar's height (25 of the 1280 design width); that is the answer
        // zone's page row, so the options and confirm above it keep the height of their letters.
        bottomBar = LazyKt.lazy(() -> binding.bottomBar.getRoot().findViewById(R.id.page_bar));
        draggable = LazyKt.lazy(() -> new Draggable(this));
        windowCtrl = LazyKt.lazy(() -> new WindowController(this, getFloatable(), getDraggable()));

        PercentLayout scene = binding.blackboard.getScene();
        AppConfig.Companion screenInfo = AppConfig.Companion;
        // The scene's design size is 600 by 400 multiplied by the configured screen scale; with a
        // scale of 2 it is 1200 by 800.
        scene.setDesignSize(screenInfo.getScale() * 600.0F, screenInfo.getScale() * 400.0F);
        // Each click listener forwards to one method of this window; the lambdas return Unit
        // because setClickListener takes a Kotlin function.
        ViewExtensionsKt.setClickListener(binding.bottomBar.btnInsertPictureByFilePicking, view -> {
            pickPhoto();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setClickListener(binding.bottomBar.btnInsertPictureByPhotoTaking, view -> {
            takePhoto();
            return Unit.INSTANCE;
        });

        // 增加答题区域高度
        ViewExtensionsKt.setClickListener(binding.bottomBar.btnExtendAnswerZone, view -> {
            extendAnswerZone();
            return Unit.INSTANCE;
        });

        Button button3 = binding.topBar.btnRefresh;
        ViewExtensionsKt.setClickListener(button3, view -> {
            refresh();
            return Unit.INSTANCE;
        });
        Button button5 = binding.topBar.btnMaximize;
        ViewExtensionsKt.setClickListener(button5, view -> {
            getWindowCtrl().maximize();
            return Unit.INSTANCE;
        });
        Button button6 = binding.topBar.btnClose;
        ViewExtensionsKt.setClickListener(button6, view -> {
            getWindowCtrl().close();
            return Unit.INSTANCE;
        });
        Button button7 = binding.bottomBar.btnPrevPage;
        ViewExtensionsKt.setClickListener(button7, view -> {
            toPrevPage();
            return Unit.INSTANCE;
        });
        Button button8 = binding.bottomBar.btnNextPage;
        ViewExtensionsKt.setClickListener(button8, view -> {
            toNextPage();
            return Unit.INSTANCE;
        });
        AppCompatButton appCompatButton = binding.bottomBar.btnConfirmTest;
        ViewExtensionsKt.setClickListener(appCompatButton, view -> {
            confirmFinalSubmit();
            return Unit.INSTANCE;
        });
        AppCompatButton appCompatButton2 = binding.bottomBar.btnConfirmAnswer;
        ViewExtensionsKt.setClickListener(appCompatButton2, view -> {
            submitAnswer();
            return Unit.INSTANCE;
        });
        // Option buttons are collected before deselectAll runs at the end of this constructor,
        // because the two answer actions iterate optionButtons when they are deselected and must
        // see every button.
        bindOptionButtons();

        // Non-choice answering: the answer bar and blackboard become visible and the summary is
        // removed (0 is View.VISIBLE, 8 is View.GONE); leaving this state hides the answer bar and
        // every option button.
        actionDispatcher.putAction("ACTION_STUDENT_DOING_NON_CHOICE_QUESTION",
                new SelectionAction() {
                    private final ConstraintLayout answerLayout;

                    {
                        // The instance initializer runs while this constructor executes, after
                        // binding has been assigned above, so answerLayout is never read from an
                        // unset binding.
                        this.answerLayout = binding.bottomBar.operatorBarStudentAnswer;
                    }

                    @Override
                    public void onSelected(boolean animate) {
                        answerLayout.setVisibility(0);
                        binding.blackboard.setVisibility(0);
                        binding.summaryView.setVisibility(8);
                    }

                    @Override
                    public void onDeselected(boolean animate) {
                        answerLayout.setVisibility(8);
                        Iterator<ToggleButton> optionButtonIter = optionButtons.iterator();
                        while (optionButtonIter.hasNext()) {
                            optionButtonIter.next().setVisibility(8);
                        }
                    }
                });

        // Choice answering shows the answer bar and then as many option buttons as the question
        // needs and the layout provides.
        actionDispatcher.putAction("ACTION_STUDENT_DOING_CHOICE_QUESTION",
        new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.bottomBar.operatorBarStudentAnswer.setVisibility(0);
                // A toast warns when the question needs more options than the layout has buttons;
                // the loop below still shows the buttons that exist.
                if (subjectConfig.getOptionCount() > optionButtons.size()) {
                    ToastHelper.showShortToast(HomeworkWindow.this.getContext(),
                            "\u53ef\u4f9b\u663e\u793a\u7684\u9009\u9879\u5c11\u4e8e\u9898\u76ee\u6570\u636e\u9700\u8981\u7684\u9009\u9879\u6570\u91cf\uff01\u53ef\u663e\u793a\u6570\u91cf\uff1a"
                            + optionButtons.size() + " \u9898\u76ee\u9009\u9879\u6570\u91cf"
                            + subjectConfig.getOptionCount(), null);
                }
                // Only the first min(optionCount, buttons) buttons are touched. Example:
                // optionCount 4 and six buttons give min 4, so buttons 0 to 3 are shown and each
                // is checked when studentAnswers contains its text, while buttons 4 and 5 keep the
                // visibility they had. These setChecked calls are not presses, so
                // onOptionCheckedChanged ignores them and no choice message is sent.
                int min = Math.min(subjectConfig.getOptionCount(), optionButtons.size());
                for (int i = 0; i < min; i++) {
                    ToggleButton button = optionButtons.get(i);
                    if (i < subjectConfig.getOptionCount()) {
                        button.setVisibility(0);
                        button.setChecked(CollectionsKt.contains(subjectConfig.getStudentAnswers(), button.getText()));
                    } else {
                        button.setVisibility(8);
                    }
                }
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.bottomBar.operatorBarStudentAnswer.setVisibility(8);
                Iterator<ToggleButton> optionButtonIter = optionButtons.iterator();
                while (optionButtonIter.hasNext()) {
                    optionButtonIter.next().setVisibility(8);
                }
            }
        });

        // Student final check: the summary replaces the blackboard and the submit bar appears;
        // leaving restores the blackboard and hides the submit bar.
        actionDispatcher.putAction("ACTION_STUDENT_FINAL_CONFIRM", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
                binding.bottomBar.operatorBarStudentCommitHomework.setVisibility(0);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
                binding.bottomBar.operatorBarStudentCommitHomework.setVisibility(8);
            }
        });

        // Teacher overview page: the question status view and summary replace the blackboard until
        // another state is chosen.
        actionDispatcher.putAction("ACTION_TEACHER_OVERVIEW", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.svHomeworkQuestionStatusView.setVisibility(0);
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.svHomeworkQuestionStatusView.setVisibility(8);
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
            }
        });

        // Teacher final check: the teacher's comment view and the summary replace the blackboard.
        actionDispatcher.putAction("ACTION_TEACHER_FINAL_CONFIRM", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.svSummaryViewTeachersWord.setVisibility(0);
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.svSummaryViewTeachersWord.setVisibility(8);
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
            }
        });
        // Runs after all five actions and the option buttons are registered, so whatever
        // deselectAll invokes on them sees the complete set.
        actionDispatcher.deselectAll(true);
    }

    /**
     * Same setup as the one-argument constructor, with layout attributes passed on to BaseWindow;
     * the three constructors repeat identical steps, so a change in one has to be made in all
     * three.
     */
    public HomeworkWindow(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        CwwHomeworkSBinding inflate = CwwHomeworkSBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        binding = inflate;
        progressComponentLazy = LazyKt.lazy(() -> new SpinAnimator(binding.topBar.btnRefresh));
        actionDispatcher = new ExclusiveSelector();
        optionButtons = new ArrayList<>();
        imageListener = new HomeworkLogic.ImageLoadListener(getContext());
        imageRequests = new ArrayList<>();
        subjectConfig = new HomeworkLogic.SubjectConfig(null, null, 0, null, false, false, false, null, null, 0, 1023, null);
        picParamsList = new ArrayList<>();
        msgTypes = CollectionsKt.listOf(4600);
        topBar = LazyKt.lazy(() -> binding.topBar.getRoot());
        bottomBar = LazyKt.lazy(() -> binding.bottomBar.getRoot().findViewById(R.id.page_bar));
        draggable = LazyKt.lazy(() -> new Draggable(this));
        windowCtrl = LazyKt.lazy(() -> new WindowController(this, getFloatable(), getDraggable()));

        PercentLayout scene = binding.blackboard.getScene();
        AppConfig.Companion screenInfo = AppConfig.Companion;
        scene.setDesignSize(screenInfo.getScale() * 600.0F, screenInfo.getScale() * 400.0F);
        ViewExtensionsKt.setClickListener(binding.bottomBar.btnInsertPictureByFilePicking, view -> {
            pickPhoto();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setClickListener(binding.bottomBar.btnInsertPictureByPhotoTaking, view -> {
            takePhoto();
            return Unit.INSTANCE;
        });

        ViewExtensionsKt.setClickListener(binding.bottomBar.btnExtendAnswerZone, view -> {
            extendAnswerZone();
            return Unit.INSTANCE;
        });

        Button button3 = binding.topBar.btnRefresh;
        ViewExtensionsKt.setClickListener(button3, view -> {
            refresh();
            return Unit.INSTANCE;
        });
        Button button5 = binding.topBar.btnMaximize;
        ViewExtensionsKt.setClickListener(button5, view -> {
            getWindowCtrl().maximize();
            return Unit.INSTANCE;
        });
        Button button6 = binding.topBar.btnClose;
        ViewExtensionsKt.setClickListener(button6, view -> {
            getWindowCtrl().close();
            return Unit.INSTANCE;
        });
        Button button7 = binding.bottomBar.btnPrevPage;
        ViewExtensionsKt.setClickListener(button7, view -> {
            toPrevPage();
            return Unit.INSTANCE;
        });
        Button button8 = binding.bottomBar.btnNextPage;
        ViewExtensionsKt.setClickListener(button8, view -> {
            toNextPage();
            return Unit.INSTANCE;
        });
        AppCompatButton appCompatButton = binding.bottomBar.btnConfirmTest;
        ViewExtensionsKt.setClickListener(appCompatButton, view -> {
            confirmFinalSubmit();
            return Unit.INSTANCE;
        });
        AppCompatButton appCompatButton2 = binding.bottomBar.btnConfirmAnswer;
        ViewExtensionsKt.setClickListener(appCompatButton2, view -> {
            submitAnswer();
            return Unit.INSTANCE;
        });
        bindOptionButtons();

        actionDispatcher.putAction("ACTION_STUDENT_DOING_NON_CHOICE_QUESTION",
                new SelectionAction() {
                    private final ConstraintLayout answerLayout;

                    {
                        this.answerLayout = binding.bottomBar.operatorBarStudentAnswer;
                    }

                    @Override
                    public void onSelected(boolean animate) {
                        answerLayout.setVisibility(0);
                        binding.blackboard.setVisibility(0);
                        binding.summaryView.setVisibility(8);
                    }

                    @Override
                    public void onDeselected(boolean animate) {
                        answerLayout.setVisibility(8);
                        Iterator<ToggleButton> optionButtonIter = optionButtons.iterator();
                        while (optionButtonIter.hasNext()) {
                            optionButtonIter.next().setVisibility(8);
                        }
                    }
                });

        actionDispatcher.putAction("ACTION_STUDENT_DOING_CHOICE_QUESTION",
                new SelectionAction() {
                    @Override
                    public void onSelected(boolean animate) {
                        binding.bottomBar.operatorBarStudentAnswer.setVisibility(0);
                        if (subjectConfig.getOptionCount() > optionButtons.size()) {
                            ToastHelper.showShortToast(HomeworkWindow.this.getContext(),
                                    "\u53ef\u4f9b\u663e\u793a\u7684\u9009\u9879\u5c11\u4e8e\u9898\u76ee\u6570\u636e\u9700\u8981\u7684\u9009\u9879\u6570\u91cf\uff01\u53ef\u663e\u793a\u6570\u91cf\uff1a"
                                    + optionButtons.size() + " \u9898\u76ee\u9009\u9879\u6570\u91cf"
                                    + subjectConfig.getOptionCount(), null);
                        }
                        int min = Math.min(subjectConfig.getOptionCount(), optionButtons.size());
                        for (int i = 0; i < min; i++) {
                            ToggleButton button = optionButtons.get(i);
                            if (i < subjectConfig.getOptionCount()) {
                                button.setVisibility(0);
                                button.setChecked(CollectionsKt.contains(subjectConfig.getStudentAnswers(), button.getText()));
                            } else {
                                button.setVisibility(8);
                            }
                        }
                    }

                    @Override
                    public void onDeselected(boolean animate) {
                        binding.bottomBar.operatorBarStudentAnswer.setVisibility(8);
                        Iterator<ToggleButton> optionButtonIter = optionButtons.iterator();
                        while (optionButtonIter.hasNext()) {
                            optionButtonIter.next().setVisibility(8);
                        }
                    }
                });

        actionDispatcher.putAction("ACTION_STUDENT_FINAL_CONFIRM", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
                binding.bottomBar.operatorBarStudentCommitHomework.setVisibility(0);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
                binding.bottomBar.operatorBarStudentCommitHomework.setVisibility(8);
            }
        });

        actionDispatcher.putAction("ACTION_TEACHER_OVERVIEW", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.svHomeworkQuestionStatusView.setVisibility(0);
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.svHomeworkQuestionStatusView.setVisibility(8);
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
            }
        });

        actionDispatcher.putAction("ACTION_TEACHER_FINAL_CONFIRM", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.svSummaryViewTeachersWord.setVisibility(0);
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.svSummaryViewTeachersWord.setVisibility(8);
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
            }
        });
        actionDispatcher.deselectAll(true);
    }

    /**
     * Same setup again, with attributes and the default style attribute passed on to BaseWindow.
     */
    public HomeworkWindow(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        CwwHomeworkSBinding inflate = CwwHomeworkSBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        binding = inflate;
        progressComponentLazy = LazyKt.lazy(() -> new SpinAnimator(binding.topBar.btnRefresh));
        actionDispatcher = new ExclusiveSelector();
        optionButtons = new ArrayList<>();
        imageListener = new HomeworkLogic.ImageLoadListener(getContext());
        imageRequests = new ArrayList<>();
        subjectConfig = new HomeworkLogic.SubjectConfig(null, null, 0, null, false, false, false, null, null, 0, 1023, null);
        picParamsList = new ArrayList<>();
        msgTypes = CollectionsKt.listOf(4600);
        topBar = LazyKt.lazy(() -> binding.topBar.getRoot());
        bottomBar = LazyKt.lazy(() -> binding.bottomBar.getRoot().findViewById(R.id.page_bar));
        draggable = LazyKt.lazy(() -> new Draggable(this));
        windowCtrl = LazyKt.lazy(() -> new WindowController(this, getFloatable(), getDraggable()));

        PercentLayout scene = binding.blackboard.getScene();
        AppConfig.Companion screenInfo = AppConfig.Companion;
        scene.setDesignSize(screenInfo.getScale() * 600.0F, screenInfo.getScale() * 400.0F);
        ViewExtensionsKt.setClickListener(binding.bottomBar.btnInsertPictureByFilePicking, view -> {
            pickPhoto();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setClickListener(binding.bottomBar.btnInsertPictureByPhotoTaking, view -> {
            takePhoto();
            return Unit.INSTANCE;
        });

        ViewExtensionsKt.setClickListener(binding.bottomBar.btnExtendAnswerZone, view -> {
            extendAnswerZone();
            return Unit.INSTANCE;
        });

        Button button3 = binding.topBar.btnRefresh;
        ViewExtensionsKt.setClickListener(button3, view -> {
            refresh();
            return Unit.INSTANCE;
        });
        Button button5 = binding.topBar.btnMaximize;
        ViewExtensionsKt.setClickListener(button5, view -> {
            getWindowCtrl().maximize();
            return Unit.INSTANCE;
        });
        Button button6 = binding.topBar.btnClose;
        ViewExtensionsKt.setClickListener(button6, view -> {
            getWindowCtrl().close();
            return Unit.INSTANCE;
        });
        Button button7 = binding.bottomBar.btnPrevPage;
        ViewExtensionsKt.setClickListener(button7, view -> {
            toPrevPage();
            return Unit.INSTANCE;
        });
        Button button8 = binding.bottomBar.btnNextPage;
        ViewExtensionsKt.setClickListener(button8, view -> {
            toNextPage();
            return Unit.INSTANCE;
        });
        AppCompatButton appCompatButton = binding.bottomBar.btnConfirmTest;
        ViewExtensionsKt.setClickListener(appCompatButton, view -> {
            confirmFinalSubmit();
            return Unit.INSTANCE;
        });
        AppCompatButton appCompatButton2 = binding.bottomBar.btnConfirmAnswer;
        ViewExtensionsKt.setClickListener(appCompatButton2, view -> {
            submitAnswer();
            return Unit.INSTANCE;
        });
        bindOptionButtons();

        actionDispatcher.putAction("ACTION_STUDENT_DOING_NON_CHOICE_QUESTION",
                new SelectionAction() {
                    private final ConstraintLayout answerLayout;

                    {
                        this.answerLayout = binding.bottomBar.operatorBarStudentAnswer;
                    }

                    @Override
                    public void onSelected(boolean animate) {
                        answerLayout.setVisibility(0);
                        binding.blackboard.setVisibility(0);
                        binding.summaryView.setVisibility(8);
                    }

                    @Override
                    public void onDeselected(boolean animate) {
                        answerLayout.setVisibility(8);
                        Iterator<ToggleButton> optionButtonIter = optionButtons.iterator();
                        while (optionButtonIter.hasNext()) {
                            optionButtonIter.next().setVisibility(8);
                        }
                    }
                });

        actionDispatcher.putAction("ACTION_STUDENT_DOING_CHOICE_QUESTION",
                new SelectionAction() {
                    @Override
                    public void onSelected(boolean animate) {
                        binding.bottomBar.operatorBarStudentAnswer.setVisibility(0);
                        if (subjectConfig.getOptionCount() > optionButtons.size()) {
                            ToastHelper.showShortToast(HomeworkWindow.this.getContext(),
                                    "\u53ef\u4f9b\u663e\u793a\u7684\u9009\u9879\u5c11\u4e8e\u9898\u76ee\u6570\u636e\u9700\u8981\u7684\u9009\u9879\u6570\u91cf\uff01\u53ef\u663e\u793a\u6570\u91cf\uff1a"
                                    + optionButtons.size() + " \u9898\u76ee\u9009\u9879\u6570\u91cf"
                                    + subjectConfig.getOptionCount(), null);
                        }
                        int min = Math.min(subjectConfig.getOptionCount(), optionButtons.size());
                        for (int i = 0; i < min; i++) {
                            ToggleButton button = optionButtons.get(i);
                            if (i < subjectConfig.getOptionCount()) {
                                button.setVisibility(0);
                                button.setChecked(CollectionsKt.contains(subjectConfig.getStudentAnswers(), button.getText()));
                            } else {
                                button.setVisibility(8);
                            }
                        }
                    }

                    @Override
                    public void onDeselected(boolean animate) {
                        binding.bottomBar.operatorBarStudentAnswer.setVisibility(8);
                        Iterator<ToggleButton> optionButtonIter = optionButtons.iterator();
                        while (optionButtonIter.hasNext()) {
                            optionButtonIter.next().setVisibility(8);
                        }
                    }
                });

        actionDispatcher.putAction("ACTION_STUDENT_FINAL_CONFIRM", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
                binding.bottomBar.operatorBarStudentCommitHomework.setVisibility(0);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
                binding.bottomBar.operatorBarStudentCommitHomework.setVisibility(8);
            }
        });

        actionDispatcher.putAction("ACTION_TEACHER_OVERVIEW", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.svHomeworkQuestionStatusView.setVisibility(0);
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.svHomeworkQuestionStatusView.setVisibility(8);
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
            }
        });

        actionDispatcher.putAction("ACTION_TEACHER_FINAL_CONFIRM", new SelectionAction() {
            @Override
            public void onSelected(boolean animate) {
                binding.svSummaryViewTeachersWord.setVisibility(0);
                binding.summaryView.setVisibility(0);
                binding.blackboard.setVisibility(8);
            }

            @Override
            public void onDeselected(boolean animate) {
                binding.svSummaryViewTeachersWord.setVisibility(8);
                binding.summaryView.setVisibility(8);
                binding.blackboard.setVisibility(0);
            }
        });
        actionDispatcher.deselectAll(true);
    }

    /**
     * Starts one Glide load per entry of picParamsList and drops the previous batch. The counter
     * is reset and old requests are cleared first, so a pending earlier load is cancelled instead
     * of counting towards the new batch.
     */
    private final void getImage() {
        loadedImageCount = 0;
        clearImageRequests();
        Iterator<HomeworkLogic.PicParams> iterator = picParamsList.iterator();
        int index = 0;
        // index is the entry's position in picParamsList; it is handed to the target and later set
        // as the tag of the background ImageView.
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            HomeworkLogic.PicParams picParams = iterator.next();
            switch (picParams.getType()) {
                case COURSEWARE_IMAGE: {
                    // Courseware images are fetched by a POST of the entry's JSON to the
                    // configured courseware address; the HttpConfig object itself is the Glide
                    // model, which Glide can only load through a model loader registered for that
                    // type.
                    HttpConfig request = new HttpConfig();
                    String coursewareImageUrl = AppConfigHolder.getInstance().getCoursewareImageUrl();
                    // 去掉配置地址的最后一个字符
                    String url = coursewareImageUrl.substring(0, AppConfigHolder.getInstance().getCoursewareImageUrl().length() - 1);
                    request.setUrl(url);
                    request.setContentType("application/json");
                    request.setMethod("POST");
                    // The body is the JSON text of the object built by buildQuestionPicParams or
                    // buildAnswerPicParams, the one holding a "params" member, encoded as UTF-8.
                    byte[] body = String.valueOf(picParams.getParams()).getBytes(Charsets.UTF_8);
                    request.setBody(body);
                    HomeworkLogic.ImageTarget target = new HomeworkLogic.ImageTarget(index, this);
                    Glide.with(this).load(request).listener(imageListener).into(target);
                    imageRequests.add(target);
                    break;
                }
                // URL entries, used for answer images and screenshots, are loaded straight from
                // their address with the same listener and counting target.
                case URL_IMAGE: {
                    HomeworkLogic.ImageTarget target = new HomeworkLogic.ImageTarget(index, this);
                    Glide.with(this).load(picParams.getUrl()).listener(imageListener).into(target);
                    imageRequests.add(target);
                    break;
                }
                default:
                    break;
            }
            index = nextIndex;
        }
    }

    private final SpinAnimator getProgressComponent() {
        return progressComponentLazy.getValue();
    }

    private final String getLogTag() {
        return HomeworkWindow.class.getName();
    }

    /**
     * Listener body for every option toggle. isPressed is true only while the user is touching the
     * button, so programmatic setChecked calls, such as restoring stored answers or unchecking
     * sibling options, change the state without sending a choice message.
     */
    public static final void onOptionCheckedChanged(HomeworkWindow window, CompoundButton button, boolean isChecked) {
        // 只处理用户点击引起的变化
        if (!button.isPressed()) {
            return;
        }
        window.onOptionChecked(button);
    }

    /**
     * Positive button of the final-submit dialog; the dialog and button index are not used.
     */
    public static final void onConfirmSubmit(HomeworkWindow window, DialogInterface dialog, int which) {
        window.sendFinalConfirm();
    }

    /**
     * Negative button: dismissing the dialog is all that happens.
     */
    public static final void onCancelSubmit(DialogInterface dialog, int which) {}

    /** The window's views, as the small click and resizer classes beside it read them. */
    public static final CwwHomeworkSBinding getBinding(HomeworkWindow window) {
        return window.binding;
    }

    /**
     * Rebuilds subjectConfig from one question. Type, subject list, answers, show flags and result
     * are reset first, so any field the question lacks ends empty or false; index and optionCount
     * are not reset here and keep earlier values unless the question supplies valid ones.
     */
    public final void applyQuestion(TrailModule.HomeworkQuestion question) {
        subjectConfig.setType("singleSubject");
        subjectConfig.getSubjectList().clear();
        subjectConfig.getStudentAnswers().clear();
        subjectConfig.setShowAnswer(false);
        subjectConfig.setShowAnalyse(false);
        subjectConfig.setResult("");
        // The subject list was just cleared, so it holds at most this question's id and later code
        // can take its first element as the current subject.
        if (question.hasSubjectId()) {
            subjectConfig.getSubjectList().add(question.getSubjectId());
        }
        if (question.hasShowRightAnswer()) {
            subjectConfig.setShowAnswer(question.getShowRightAnswer());
        }
        if (question.hasShowAnalyses()) {
            subjectConfig.setShowAnalyse(question.getShowAnalyses());
        }
        // Negative indexes are ignored, leaving the previous index in place.
        if (question.hasSubjectIndex() && question.getSubjectIndex() >= 0) {
            subjectConfig.setIndex(question.getSubjectIndex());
        }
        // Option count and student choices are read only when the type id maps to a choice type;
        // fromValue turns unknown ids into OTHERS, which skips this block.
        if (question.hasSubjectTypeId()
                && HomeworkLogic.SubjectType.OTHERS != HomeworkLogic.SubjectType.Companion.fromValue(question.getSubjectTypeId())) {
            // A missing count is reported only while the homework is being done; a count of zero
            // or less is reported in any status. In both cases optionCount keeps its earlier
            // value.
            if (!question.hasOptionCount()) {
                if (homeworkStatus == TrailModule.HomeworkStatus.HOMEWORK_STATUS_DOING) {
                    ToastHelper.showShortToast(getContext(),
                            "\u6b64\u9009\u62e9\u9898\u6570\u636e\u4e2d\u6ca1\u6709\u9009\u9879\u7684\u6570\u91cf\uff0c\u8fd9\u662f\u4e0d\u6b63\u5e38\u7684\uff0c\u8bf7\u8054\u7cfb\u6280\u672f\u652f\u6301\u3002", null);
                }
            } else if (question.getOptionCount() <= 0) {
                ToastHelper.showShortToast(getContext(),
                        "\u6b64\u9009\u62e9\u9898\u9009\u9879\u7684\u6570\u91cf\u5c11\u4e8e\u7b49\u4e8e0\uff0c\u8fd9\u662f\u4e0d\u6b63\u5e38\u7684\uff0c\u8bf7\u8054\u7cfb\u6280\u672f\u652f\u6301\u3002", null);
            } else {
                subjectConfig.setOptionCount(question.getOptionCount());
            }
            if (question.hasStudentChoices()) {
                // Choices arrive joined with '#'; for example "A#C" becomes the list [A, C], which
                // the choice action uses to check buttons and the image builders send as
                // studentAnswers.
                subjectConfig.setStudentAnswers(splitChoices(question.getStudentChoices()));
            }
        }
        if (question.hasResult()) {
            // Any result other than exactly "right" is stored as "wrong".
            subjectConfig.setResult(!Intrinsics.areEqual(question.getResult(), "right") ? "wrong" : "right");
        }
    }

    /**
     * 生成当前页轨迹的标识：页码@窗口ID#(作答中为 0，否则为 1)。
     */
    public final String trailPageKey(int page) {
        // Example: page 2 of a window with cid w1 gives "2@w1#0" while the homework is being done
        // and "2@w1#1" in any other status, so the same page switches to a different canvas id
        // once doing ends.
        int stage = homeworkStatus == TrailModule.HomeworkStatus.HOMEWORK_STATUS_DOING ? 0 : 1;
        return page + "@" + getCid() + "#" + stage;
    }

    @Override
    public void onPointerEvent(CanvasEvent eventType, float x, float y) {
    }

    /**
     * Cancels every load still tracked and empties the list; with an empty list it does nothing.
     */
    public final void clearImageRequests() {
        for (HomeworkLogic.ImageTarget target : imageRequests) {
            Glide.with(this).clear(target);
        }
        imageRequests.clear();
    }

    /**
     * Splits on every '#' and keeps empty pieces, so "A#" gives [A, ""]; the result is a new
     * mutable list that subjectConfig can later change in place.
     */
    public final List<String> splitChoices(String choices) {
        return CollectionsKt.toMutableList((java.util.Collection<String>) StringsKt.split(choices, new String[]{"#"}, false, 0));
    }

    /**
     * Applies one HomeworkControl to this window and returns true when it was meant for it; a null
     * control or one with another cid returns false untouched. Fields present in the message
     * update status and paging first, then the control type decides scene changes, and the
     * remaining types reach the role handling at the end.
     */
    public final boolean processHomeworkControl(TrailModule.HomeworkControl control) {
        if (control != null && Intrinsics.areEqual(control.getCid(), getCid())) {
            if (control.hasStatus()) {
                homeworkStatus = control.getStatus();
            }
            // The total is written to the label only when it differs from the stored value.
            if (control.hasTotal() && control.getTotal() != totalPages) {
                totalPages = control.getTotal();
                binding.bottomBar.txtTotalPage.setText(String.valueOf(control.getTotal()));
            }
            // currentPage is zero-based but shown one-based: current 0 shows "1". A page change
            // also moves the blackboard to that page's canvas id, computed with the status stored
            // just above.
            if (control.hasCurrent() && control.getCurrent() != currentPage) {
                currentPage = control.getCurrent();
                String pageText = String.valueOf(currentPage + 1);
                binding.bottomBar.txtCurrentPage.setText(pageText);
                binding.blackboard.getCtrl().changeCanvasId(trailPageKey(currentPage));
            }
            // Confirmation types only toast and return early, skipping the role handling below;
            // open, page turn, zone extension and unknown types continue to it.
            switch (control.getControlType()) {
                case HOMEWORK_CONTROL_TYPE_OPEN:
                case HOMEWORK_CONTROL_TYPE_TURN_TO_PAGE:
                    // The scene is collapsed to zero height and scrolled to the top before a new
                    // height is applied; if the question brings no height, the zone stays at zero
                    // until images arrive and updateMinGeoHeight raises it.
                    resetScene();
                    if (control.hasQuestion() && control.getQuestion().hasAnswerZoneHeight()) {
                        binding.blackboard.getScene().setGeoHeight(control.getQuestion().getAnswerZoneHeight());
                        binding.blackboard.getScene().invalidate();
                    }
                    break;
                case HOMEWORK_CONTROL_TYPE_EXTEND_ANSWER_ZONE:
                    // An extension carries the new absolute height rather than an increment, and
                    // it is applied without resetting or scrolling the scene.
                    if (control.hasQuestion() && control.getQuestion().hasAnswerZoneHeight()) {
                        ToastHelper.showShortToast(getContext(),
                                "\u7b54\u9898\u533a\u57df\u9ad8\u5ea6\u5df2\u589e\u52a0\uff0c\u53cc\u6307\u89e6\u5c4f\u4e0a\u6ed1\u53ef\u89c1\u65b0\u7684\u7b54\u9898\u533a\u57df", null);
                        binding.blackboard.getScene().setGeoHeight(control.getQuestion().getAnswerZoneHeight());
                        binding.blackboard.getScene().invalidate();
                    }
                    break;
                case HOMEWORK_CONTROL_TYPE_STUDENT_COMFIRM: {
                    ToastHelper.showShortToast(getContext(), "\u7b54\u6848\u4e0a\u4f20\u6210\u529f", null);
                    // For a student, a confirmed answer asks for the next page; toNextPage sends
                    // nothing when the window is already on the last page.
                    if (Intrinsics.areEqual(userRole, "student")) {
                        toNextPage();
                    }
                    return true;
                }
                case HOMEWORK_CONTROL_TYPE_TEACHER_COMFIRM: {
                    ToastHelper.showShortToast(getContext(), "\u8001\u5e08\u6279\u6539\u7ed3\u679c\u4e0a\u4f20\u6210\u529f", null);
                    return true;
                }
                case HOMEWORK_CONTROL_TYPE_STUDENT_FINAL_COMFIRM: {
                    ToastHelper.showShortToast(getContext(), "\u5b66\u751f\u4ea4\u5377\u6210\u529f", null);
                    return true;
                }
                case HOMEWORK_CONTROL_TYPE_TEACHER_FINAL_COMFIRM: {
                    ToastHelper.showShortToast(getContext(), "\u63d0\u4ea4\u6279\u6539\u4e0a\u4f20\u6210\u529f", null);
                    return true;
                }
                case HOMEWORK_CONTROL_TYPE_TEACHER_SAVE_COMMENT: {
                    ToastHelper.showShortToast(getContext(), "\u4fdd\u5b58\u6279\u6539\u7ed3\u679c\u6210\u529f", null);
                    return true;
                }
                case HOMEWORK_CONTROL_TYPE_TEACHER_WRITING_UPLOAD: {
                    ToastHelper.showShortToast(getContext(), "\u6279\u6539\u8f68\u8ff9\u63d0\u4ea4\u6210\u529f", null);
                    return true;
                }
                default: {
                    // Unknown control types are logged but still go on to the role handling below.
                    Log.w("HomeworkWindow", "Not Supported " + control.getControlType() + ".");
                    break;
                }
            }
            String role = userRole;
            // The view state is switched before the page contents are rebuilt; the teacher role
            // needs nothing further here.
            if (Intrinsics.areEqual(role, "student")) {
                switchStudentAction(control);
                processMessageByStudent(control);
            } else if (Intrinsics.areEqual(role, "teacher")) {
                // 老师端无需额外处理
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean consume(MessagePack messagePack) {
        // The message type is compared as a short; any other type returns false without the
        // message being read.
        return ((Number) messagePack.getType()).shortValue() == 4600
                ? processHomeworkControl((TrailModule.HomeworkControl) messagePack.getMsg())
                : false;
    }

    public final void hideProgress() {
        // Called when the last image of a batch reports and when a summary or correcting page is
        // processed.
        getProgressComponent().fadeOutSpin();
    }

    /**
     * 计算背景与所有图片项中最靠下的位置。
     */
    public final float getContentBottom() {
        // Starts from the background bottom and raises it to the lowest image item; items that are
        // not images, or whose layout params are not percent params, do not count. Example:
        // background bottom 150 and images ending at 120 and 180 give 180.
        float backgroundBottom = binding.blackboard.getScene().getBackgroundBottom();
        for (ShapeItemView itemView : (List<ShapeItemView>) binding.blackboard.getScene().getAllItems()) {
            if (itemView.getToolType() != ToolType.Image) {
                continue;
            }
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            PercentLayout.PercentLayoutParams percentParams;
            if (layoutParams instanceof PercentLayout.PercentLayoutParams) {
                percentParams = (PercentLayout.PercentLayoutParams) layoutParams;
            } else {
                percentParams = null;
            }
            if (percentParams == null) {
                continue;
            }
            backgroundBottom = Math.max(backgroundBottom, percentParams.getBottom());
        }
        return backgroundBottom;
    }

    @Override
    public void onItemsEvent(CanvasEvent eventType, List items, List extras) {
        // Places a newly added image below all existing content and keeps it at most 100 wide;
        // only the first item of an ImageAdded event is handled and other events are ignored.
        switch (eventType) {
            case ImageAdded: {
                Object first = CollectionsKt.firstOrNull(items);
                ImageItem imageItem;
                if (first instanceof ImageItem) {
                    imageItem = (ImageItem) first;
                } else {
                    imageItem = null;
                }
                if (imageItem == null) {
                    return;
                }
                float contentBottom = getContentBottom();
                // Its top goes to the current content bottom and its left edge to 0, so added
                // images stack downwards.
                imageItem.moveTo(0.0F, contentBottom, false);
                float width = imageItem.getGeo().width();
                float height = imageItem.getGeo().height();
                float scale;
                // Example: a 200 by 80 image gets scale 0.5 and becomes 100 by 40, while an 80 by
                // 60 image keeps its size because the scale stays 1.
                if (imageItem.getGeo().width() > 100.0F) {
                    scale = 100.0F / imageItem.getGeo().width();
                } else {
                    scale = 1.0F;
                }
                imageItem.setGeometry(0.0F, contentBottom, width * scale, scale * height);
                // ImageResized is raised through the scene with the image as the only item and an
                // empty extras list.
                binding.blackboard.getScene().eventHappen(CanvasEvent.ImageResized,
                        CollectionsKt.listOf(imageItem), CollectionsKt.emptyList());
                // If the content now ends below the zone, a larger zone of exactly that height is
                // requested; the scene grows only when an extension control is processed.
                float newBottom = getContentBottom();
                if (newBottom > binding.blackboard.getScene().getGeoHeight()) {
                    requestExtendAnswerZone(newBottom);
                }
                break;
            }
            default:
                break;
        }
    }

    public final void requestExtendAnswerZone(float height) {
        // Asks for the answer zone of the current page to become exactly height tall. With an
        // empty subject list an empty subject id is sent instead of failing; nothing local changes
        // here.
        ClassroomViewModel client = App.Companion.getMessageClient();
        short clientType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.HomeworkControl.Builder builder = TrailBuilders.getHomeworkControlBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_EXTEND_ANSWER_ZONE);
        builder.setCurrent(currentPage);
        TrailModule.HomeworkQuestion.Builder questionBuilder = builder.getQuestionBuilder();
        questionBuilder.clear();
        String subjectId = (String) CollectionsKt.firstOrNull(subjectConfig.getSubjectList());
        questionBuilder.setSubjectId(subjectId == null ? "" : subjectId);
        questionBuilder.setAnswerZoneHeight(height);
        builder.setQuestion(questionBuilder.build());
        TrailModule.HomeworkControl control = builder.build();
        client.sendMessage(clientType, control);
    }

    /**
     * 依次查找 btn_question_option_0、btn_question_option_1 ... 直到找不到为止。
     */
    public final void bindOptionButtons() {
        // Ids must be consecutive from 0: a gap at index n stops the search there, so buttons
        // after it are never bound, and each found view is cast to ToggleButton.
        int index = 0;
        while (true) {
            String idName = "btn_question_option_" + index;
            int identifier = getResources().getIdentifier(idName, "id", getContext().getPackageName());
            ToggleButton button = (ToggleButton) binding.getRoot().findViewById(identifier);
            if (button == null) {
                return;
            }
            button.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionCheckedChanged(this, buttonView, isChecked));
            optionButtons.add(button);
            index++;
        }
    }

    @Override
    public Draggable getDraggable() {
        return draggable.getValue();
    }

    @Override
    public List<Integer> getMsgTypes() {
        return msgTypes;
    }

    @Override
    public WindowController getWindowCtrl() {
        return windowCtrl.getValue();
    }

    public final void onOptionChecked(Checkable checkable) {
        // Single-answer questions: checking one option unchecks every other; those unchecks are
        // not presses, so they send nothing of their own.
        if (subjectType == HomeworkLogic.SubjectType.CHOOSE_AN_ANSWER && checkable.isChecked()) {
            for (ToggleButton button : optionButtons) {
                if (!Intrinsics.areEqual(checkable, button) && button.isChecked()) {
                    button.setChecked(false);
                }
            }
        }
        // The full selection is sent on every toggle, not a change. Checked labels are joined in
        // button order with '#': A and C checked builds "A#C#", trimmed below to "A#C"; with
        // nothing checked the string stays empty and an empty selection is sent.
        Iterator<ToggleButton> iterator = optionButtons.iterator();
        String choices = "";
        while (iterator.hasNext()) {
            ToggleButton button = iterator.next();
            if (button.isChecked()) {
                choices = choices + button.getText() + "#";
            }
        }
        if (choices.length() > 1) {
            choices = choices.substring(0, choices.length() - 1);
        }
        ClassroomViewModel client = App.Companion.getMessageClient();
        short clientType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.HomeworkControl.Builder builder = TrailBuilders.getHomeworkControlBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_STUDENT_CHOISE);
        TrailModule.HomeworkQuestion.Builder questionBuilder = builder.getQuestionBuilder();
        questionBuilder.clear();
        // first throws NoSuchElementException on an empty subject list, so a choice can only be
        // sent after applyQuestion has stored a subject id.
        questionBuilder.setSubjectId((String) CollectionsKt.first(subjectConfig.getSubjectList()));
        questionBuilder.setStudentChoices(choices);
        builder.setQuestion(questionBuilder.build());
        TrailModule.HomeworkControl control = builder.build();
        client.sendMessage(clientType, control);
    }

    public final void submitAnswer() {
        // Renders the answer zone to a bitmap, uploads it on a background thread and, once
        // uploaded, sends a STUDENT_COMFIRM control carrying the screenshot URL.
        ToastHelper.showShortToast(getContext(), "\u6b63\u5728\u63d0\u4ea4\u7b54\u6848\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002", null);
        View sceneView = binding.blackboard.getScene();
        binding.blackboard.getScene().clearPicked();
        float backgroundBottom = binding.blackboard.getScene().getBackgroundBottom();
        // Unlike getContentBottom, every item counts here, not only images, and each adds a margin
        // of 10 below its bottom.
        for (ShapeItemView itemView : (List<ShapeItemView>) binding.blackboard.getScene().getAllItems()) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            PercentLayout.PercentLayoutParams percentParams;
            if (layoutParams instanceof PercentLayout.PercentLayoutParams) {
                percentParams = (PercentLayout.PercentLayoutParams) layoutParams;
            } else {
                percentParams = null;
            }
            if (percentParams == null) {
                continue;
            }
            backgroundBottom = Math.max(backgroundBottom, percentParams.getBottom() + 10);
        }
        int width = binding.blackboard.getScene().getWidth();
        // Scene units are percent of its width, as addImage lays a full-width background out at
        // 100, so the pixel height is bottom times width / 100, truncated. Example: width 800 and
        // bottom 150 give an 800 by 1200 bitmap.
        int height = (int) (backgroundBottom * binding.blackboard.getScene().getWidth() / 100);
        // Width is 0 before the scene is laid out, and height becomes 0 when bottom times width is
        // below 100; either case stops with a toast before createBitmap, which rejects a zero
        // size.
        if (width == 0) {
            ToastHelper.showShortToast(getContext(),
                    "\u65e0\u6cd5\u63d0\u4ea4\u7b54\u6848\uff0c\u7b54\u9898\u533a\u57df\u5bbd\u5ea6\u5c0f\u4e8e\u7b49\u4e8e0\uff01", null);
            return;
        }
        if (height == 0) {
            ToastHelper.showShortToast(getContext(),
                    "\u65e0\u6cd5\u63d0\u4ea4\u7b54\u6848\uff0c\u7b54\u9898\u533a\u57df\u9ad8\u5ea6\u5c0f\u4e8e\u7b49\u4e8e0\uff01", null);
            return;
        }
        if (subjectConfig.getSubjectList().isEmpty()) {
            ToastHelper.showShortToast(getContext(),
                    "\u65e0\u6cd5\u63d0\u4ea4\u7b54\u6848\uff0c\u9898\u76eeID\u5217\u8868\u4e3a\u7a7a\uff01", null);
            return;
        }
        // Subject id and page are captured now, so the message sent after the upload describes the
        // page that was drawn even if the window has moved on meanwhile.
        String subjectId = (String) CollectionsKt.first(subjectConfig.getSubjectList());
        int page = currentPage;
        Context context = getContext();
        // The Activity is needed to get back to the UI thread from the upload callback; without
        // one nothing is captured or sent.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // -1 is opaque white, so transparent parts of the scene come out white in the screenshot.
        canvas.drawColor(-1);
        sceneView.draw(canvas);
        CBlackboard blackboard = binding.blackboard;
        // onUploaded runs on the upload thread, so building and sending the control is posted to
        // the UI thread; the control uses the blackboard's cid.
        ImageUploadTask task = new ImageUploadTask(new BlackboardUploadCallback(blackboard) {
          @Override
          public void onUploaded(String url) {
            // 上传完成后回到主线程提交答案截图
            activity.runOnUiThread(() -> {
                ClassroomViewModel client = App.Companion.getMessageClient();
                short clientType = AppConfigHolder.getInstance().getModeActive();
                TrailModule.HomeworkControl.Builder builder = TrailBuilders.getHomeworkControlBuilder();
                builder.clear();
                builder.setCid(blackboard.getCid());
                builder.setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_STUDENT_COMFIRM);
                builder.setCurrent(page);
                TrailModule.HomeworkQuestion.Builder questionBuilder = builder.getQuestionBuilder();
                questionBuilder.clear();
                questionBuilder.setSubjectId(subjectId);
                questionBuilder.setAnswerScreenshot(url);
                builder.setQuestion(questionBuilder.build());
                client.sendMessage(clientType, builder.build());
            });
          }
        }, getContext(), bitmap);
        // A plain thread is started per submission; the window keeps no reference to the bitmap or
        // the task.
        new Thread(task).start();
    }

    public final void extendAnswerZone() {
        // Example: a zone 400 tall asks for 450; the height changes only when the resulting
        // extension control is processed.
        requestExtendAnswerZone(binding.blackboard.getScene().getGeoHeight() + 50.0F);
    }

    public final void confirmFinalSubmit() {
        // Looks for any blank question among the statuses of the last overview or final-check
        // page; when none is found, or no such page has arrived, the plain confirmation text is
        // used.
        TrailModule.HomeworkQuestionStatus blankStatus = null;
        for (TrailModule.HomeworkQuestionStatus status : questionStatuses) {
            if (TrailModule.HomeworkQuestionStatus.HOMEWORK_QUESTION_STATUS_BLANK == status) {
                blankStatus = status;
                break;
            }
        }
        String message = blankStatus == null ? "\u662f\u5426\u786e\u8ba4\u63d0\u4ea4\uff1f"
                : "\u672c\u6b21\u5c0f\u6d4b\u4e2d\u8fd8\u6709\u9898\u76ee\u672a\u4f5c\u7b54\uff0c\u662f\u5426\u786e\u8ba4\u63d0\u4ea4\uff1f";
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("\u786e\u8ba4\u4ea4\u5377\uff1f");
        builder.setMessage(message);
        // Only the positive button sends the final confirmation; the negative one just closes the
        // dialog.
        builder.setPositiveButton("\u786e\u8ba4\u63d0\u4ea4", (dialog, which) -> onConfirmSubmit(this, dialog, which));
        builder.setNegativeButton("\u6682\u4e0d\u63d0\u4ea4", (dialog, which) -> onCancelSubmit(dialog, which));
        builder.show();
    }

    public final void pickPhoto() {
        // Picking is delegated to ClassroomActivity with this blackboard's cid; in any other
        // context the click does nothing.
        Context context = getContext();
        ClassroomActivity activity;
        if (context instanceof ClassroomActivity) {
            activity = (ClassroomActivity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        activity.pickPhoto(binding.blackboard.getCid());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window's own board: it listens once, however often the window is attached.
        binding.blackboard.getScene().addEventListenerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Loads are cleared only while the activity is alive, since Glide.with refuses an activity
        // that is already destroyed.
        Activity context = (Activity) getContext();
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            clearImageRequests();
        }
    }

    public final void takePhoto() {
        // Camera capture is delegated to ClassroomActivity with this blackboard's cid; in any
        // other context the click does nothing.
        Context context = getContext();
        ClassroomActivity activity;
        if (context instanceof ClassroomActivity) {
            activity = (ClassroomActivity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        activity.takePhoto(binding.blackboard.getCid());
    }

    public final void refresh() {
        // The spinner starts first and the current picParamsList is loaded again; addImage hides
        // the spinner once the whole batch has reported.
        showProgress();
        getImage();
    }

    public final void toNextPage() {
        // Pages are zero-based: with 5 pages the last index is 4, so current 4 sends nothing.
        // Before any control both fields are -1, and -1 >= -2 also sends nothing.
        if (currentPage >= totalPages - 1) {
            return;
        }
        ClassroomViewModel client = App.Companion.getMessageClient();
        short clientType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.HomeworkControl.Builder builder = TrailBuilders.getHomeworkControlBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_TO_NEXT_PAGE);
        TrailModule.HomeworkControl control = builder.build();
        client.sendMessage(clientType, control);
        // The spinner starts after sending and stops when a later page's images have all reported
        // or a summary page is processed.
        showProgress();
    }

    public final void toPrevPage() {
        // Page 0, and the initial -1, have no previous page, so nothing is sent.
        if (currentPage <= 0) {
            return;
        }
        ClassroomViewModel client = App.Companion.getMessageClient();
        short clientType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.HomeworkControl.Builder builder = TrailBuilders.getHomeworkControlBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_TO_PREV_PAGE);
        TrailModule.HomeworkControl control = builder.build();
        client.sendMessage(clientType, control);
        showProgress();
    }

    /**
     * Fills the window for the page type of a control and returns whether that type is handled
     * here. Summary pages set titles and status lists and hide the spinner at once; question pages
     * rebuild picParamsList and call getImage, whose last callback hides it. A missing page type,
     * or one not listed, returns false.
     */
    public final boolean processMessageByStudent(TrailModule.HomeworkControl control) {
        if (control.hasPageType()) {
            TrailModule.HomeworkPageType pageType = control.getPageType();
            TrailModule.HomeworkType type;
            // Without a type, the after-class title is used, since only
            // HOMEWORK_TYPE_TEST_BEFORE_CLASS selects the before-class string.
            if (control.hasType()) {
                type = control.getType();
            } else {
                type = TrailModule.HomeworkType.HOMEWORK_TYPE_INVAILD;
            }
            int testBeforeClassRes = R.string.situation_of_student_test_before_class;
            switch (pageType) {
                case HOMEWORK_PAGE_TYPE_TEACHER_OVERVIEW: {
                    hideProgress();
                    if (control.getQuestionStatusCount() > 0) {
                        // The list is stored in questionStatuses as well, so confirmFinalSubmit
                        // later sees the same statuses that are displayed.
                        List<TrailModule.HomeworkQuestionStatus> list = questionStatuses = logic.getQuestionStatusList(control);
                        binding.homeworkQuestionStatusView.setHomeworkQuestionStatusList(list);
                        // The overview title takes the nickname from the user info, while the
                        // student final check below uses the session name.
                        String name = (String) App.Companion.getUserInfo().getNickname().getValue();
                        String string = getContext()
                                .getString(type != TrailModule.HomeworkType.HOMEWORK_TYPE_TEST_BEFORE_CLASS
                                ? R.string.situation_of_student_learning_after_class : testBeforeClassRes);
                        String title = name + string;
                        binding.txtSummaryViewTitle.setText(title);
                        binding.txtSummaryViewSubtitle.setText("");
                    } else {
                        String string = getContext().getString(R.string.student_hkw_summary_title_no_questions_status);
                        binding.txtSummaryViewTitle.setText(string);
                        String string1 = getContext().getString(R.string.student_hkw_summary_subtitle_no_questions_status);
                        binding.txtSummaryViewSubtitle.setText(string1);
                    }
                    break;
                }
                case HOMEWORK_PAGE_TYPE_TEACHER_FINAL_CHECK: {
                    hideProgress();
                    String string = getContext().getString(R.string.student_hkw_summary_title_teachers_words);
                    binding.txtSummaryViewTitle.setText(string);
                    String string1 = getContext().getString(R.string.student_hkw_summary_subtitle_teachers_words);
                    binding.txtSummaryViewSubtitle.setText(string1);
                    // Without a comment in the control, the comment view keeps its previous text.
                    if (control.hasTeacherComment()) {
                        binding.txtSummaryViewTeachersWord.setText(control.getTeacherComment());
                    }
                    break;
                }
                case HOMEWORK_PAGE_TYPE_STUDENT_FINAL_CHECK: {
                    hideProgress();
                    if (control.getQuestionStatusCount() > 0) {
                        List<TrailModule.HomeworkQuestionStatus> list = questionStatuses = logic.getQuestionStatusList(control);
                        binding.homeworkQuestionStatusView.setHomeworkQuestionStatusList(list);
                        String name = (String) App.Companion.getSession().getName().getValue();
                        String string = getContext()
                                .getString(type != TrailModule.HomeworkType.HOMEWORK_TYPE_TEST_BEFORE_CLASS
                                ? R.string.situation_of_student_learning_after_class
                                : testBeforeClassRes);
                        String title = name + string;
                        binding.txtSummaryViewTitle.setText(title);
                        // The subtitle resource depends on whether any question status is blank.
                        String string1 = getContext()
                                .getString(logic.hasBlankQuestion(control)
                                ? R.string.student_hkw_summary_subtitle_not_completed_yet
                                : R.string.student_hkw_summary_subtitle_make_finish_confirm);
                        binding.txtSummaryViewSubtitle.setText(string1);
                    } else {
                        String string = getContext().getString(R.string.student_hkw_summary_title_no_questions_status);
                        binding.txtSummaryViewTitle.setText(string);
                        String string1 = getContext().getString(R.string.student_hkw_summary_subtitle_no_questions_status);
                        binding.txtSummaryViewSubtitle.setText(string1);
                    }
                    break;
                }
                case HOMEWORK_PAGE_TYPE_STUDENT_SOLVING: {
                    // The solving page shows only the question image. applyQuestion runs first
                    // because buildQuestionPicParams reads subjectConfig, and the spinner is left
                    // for the image batch to hide.
                    if (!control.hasQuestion()) {
                        Log.w(getLogTag(), "processMessageByStudent," + pageType + " no question data.");
                        ToastHelper.showShortResToast(getContext(), R.string.homework_control_has_not_question, null);
                    } else {
                        TrailModule.HomeworkQuestion question = control.getQuestion();
                        applyQuestion(question);
                        picParamsList.clear();
                        picParamsList.add(buildQuestionPicParams(false));
                        getImage();
                    }
                    break;
                }
                case HOMEWORK_PAGE_TYPE_TEACHER_CORRECTING: {
                    hideProgress();
                    if (control.hasQuestion()) {
                        TrailModule.HomeworkQuestion question = control.getQuestion();
                        applyQuestion(question);
                        picParamsList.clear();
                        // Image order: with answer images, the corrected question image comes
                        // first followed by each answer image; otherwise a correction screenshot,
                        // else an answer screenshot, else the corrected question image alone. An
                        // answer image is appended when any show flag is set. Example: two answer
                        // images and showAnswer true give four entries.
                        if (question.getAnswerImageCount() > 0) {
                            picParamsList.add(buildQuestionPicParams(true));
                            int answerImageCount = question.getAnswerImageCount();
                            for (int i = 0; i < answerImageCount; i++) {
                                String answerImage = question.getAnswerImage(i);
                                // Mask 28 leaves params null, timeout 0 and answerAndAnalysis
                                // false, so only url and type are used.
                                picParamsList.add(new HomeworkLogic.PicParams(answerImage,
                                        HomeworkLogic.PicParams.PicType.URL_IMAGE, null, 0, false, 28, null));
                            }
                        } else if (question.hasCorrectScreenshot()) {
                            String correctScreenshot = question.getCorrectScreenshot();
                            picParamsList.add(new HomeworkLogic.PicParams(correctScreenshot,
                                    HomeworkLogic.PicParams.PicType.URL_IMAGE, null, 0, false, 28, null));
                        } else if (question.hasAnswerScreenshot()) {
                            String answerScreenshot = question.getAnswerScreenshot();
                            picParamsList.add(new HomeworkLogic.PicParams(answerScreenshot,
                                    HomeworkLogic.PicParams.PicType.URL_IMAGE, null, 0, false, 28, null));
                        } else {
                            picParamsList.add(buildQuestionPicParams(true));
                            // The not-answered toast needs no stored answers, a page that was
                            // opened or turned to, and a correcting status, all three together.
                            if (subjectConfig.getStudentAnswers().isEmpty() && (control.getControlType()
                                    == TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_TURN_TO_PAGE
                                    || control.getControlType()
                                    == TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_OPEN)
                                    && control.getStatus()
                                    == TrailModule.HomeworkStatus.HOMEWORK_STATUS_CORRECTING) {
                                ToastHelper.showShortToast(getContext(), "\u8be5\u9898\u672a\u63d0\u4ea4\u4f5c\u7b54", null);
                            }
                        }
                        if (subjectConfig.getShowAnswer() || subjectConfig.getShowAnalyse() || subjectConfig.getShowCorrect()) {
                            picParamsList.add(buildAnswerPicParams());
                        }
                        getImage();
                    } else {
                        Log.w(getLogTag(),
                                "processMessageByStudent, pageType:" + pageType + ", No question data.");
                    }
                    break;
                }
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    public final boolean switchStudentAction(TrailModule.HomeworkControl control) {
        // Picks the view state for a control; status and page type are both required, and a
        // student final confirmation clears every state instead of choosing one.
        if (!control.hasStatus()) {
            Log.e(getLogTag(), "has no HomeworkStatus!");
            return false;
        }
        if (!control.hasPageType()) {
            Log.e(getLogTag(), "has no HomeworkPageType!");
            return false;
        }
        if (control.getControlType() == TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_STUDENT_FINAL_COMFIRM) {
            ExclusiveSelector.deselectAllDefault(actionDispatcher, false, 1, null);
            return true;
        }
        switch (control.getPageType()) {
            case HOMEWORK_PAGE_TYPE_TEACHER_OVERVIEW:
                ExclusiveSelector.switchToDefault(actionDispatcher, "ACTION_TEACHER_OVERVIEW", false, 2, null);
                break;
            case HOMEWORK_PAGE_TYPE_TEACHER_FINAL_CHECK:
                ExclusiveSelector.switchToDefault(actionDispatcher, "ACTION_TEACHER_FINAL_CONFIRM", false, 2, null);
                break;
            case HOMEWORK_PAGE_TYPE_STUDENT_FINAL_CHECK:
                ExclusiveSelector.switchToDefault(actionDispatcher, "ACTION_STUDENT_FINAL_CONFIRM", false, 2, null);
                break;
            case HOMEWORK_PAGE_TYPE_STUDENT_SOLVING:
                // A status that does not match the page is only logged; the state still switches.
                if (control.getStatus() != TrailModule.HomeworkStatus.HOMEWORK_STATUS_DOING) {
                    Log.w(getLogTag(),
                            control.getPageType() + ", unexpected homework status: " + control.getStatus());
                }
                if (!control.hasQuestion()) {
                    Log.w(getLogTag(), control.getPageType() + ", no question data.");
                }
                // With no question every state is cleared; otherwise isChoiceQuestion picks the
                // choice or non-choice answering state.
                if (!control.hasQuestion()) {
                    ExclusiveSelector.deselectAllDefault(actionDispatcher, false, 1, null);
                } else if (logic.isChoiceQuestion(control)) {
                    ExclusiveSelector.switchToDefault(actionDispatcher, "ACTION_STUDENT_DOING_CHOICE_QUESTION", false, 2, null);
                } else {
                    ExclusiveSelector.switchToDefault(actionDispatcher, "ACTION_STUDENT_DOING_NON_CHOICE_QUESTION", false, 2, null);
                }
                break;
            case HOMEWORK_PAGE_TYPE_TEACHER_CORRECTING:
                if (control.getStatus() != TrailModule.HomeworkStatus.HOMEWORK_STATUS_CORRECTED
                        && control.getStatus() != TrailModule.HomeworkStatus.HOMEWORK_STATUS_CORRECTING) {
                    Log.w(getLogTag(),
                            control.getPageType() + ", unexpected homework status: " + control.getStatus());
                }
                if (!control.hasQuestion()) {
                    Log.w(getLogTag(), control.getPageType() + ", no question data.");
                }
                if (!control.hasQuestion()) {
                    ExclusiveSelector.deselectAllDefault(actionDispatcher, false, 1, null);
                } else if (logic.isChoiceQuestion(control)) {
                    ExclusiveSelector.switchToDefault(actionDispatcher, "ACTION_TEACHER_CORRECTING_CHOICE_QUESTION", false, 2, null);
                } else {
                    ExclusiveSelector.switchToDefault(actionDispatcher, "ACTION_TEACHER_CORRECTING_NON_CHOICE_QUESTION", false, 2, null);
                }
                break;
            default:
                // Any other page type is logged and returns false with the state unchanged.
                Log.e(getLogTag(), "\u4e1a\u52a1\u903b\u8f91\u4e0d\u53ef\u8fbe\uff01\uff01\uff01");
                return false;
        }
        return true;
    }

    public final void resetScene() {
        // Collapses the answer zone to zero height and scrolls to the top; the minimum is zeroed
        // as well, so the earlier page's minimum no longer applies, and requestLayout lays the
        // scene out again.
        binding.blackboard.getScene().setMinGeoHeight(0.0F);
        binding.blackboard.getScene().setGeoHeight(0.0F);
        binding.blackboard.scrollTo(0, 0);
        binding.blackboard.getScene().requestLayout();
    }

    public final void sendFinalConfirm() {
        // The control carries only the cid and the final-confirm type; page and question are not
        // included.
        ClassroomViewModel client = App.Companion.getMessageClient();
        short clientType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.HomeworkControl.Builder builder = TrailBuilders.getHomeworkControlBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_STUDENT_FINAL_COMFIRM);
        TrailModule.HomeworkControl control = builder.build();
        client.sendMessage(clientType, control);
    }

    public final void showProgress() {
        getProgressComponent().startSpin();
    }

    /**
     * 生成答案与解析图片的请求参数。
     */
    public final HomeworkLogic.PicParams buildAnswerPicParams() {
        String url = AppConfigHolder.getInstance().getCoursewareImageUrl();
        HomeworkLogic.PicParams.PicType picType = HomeworkLogic.PicParams.PicType.COURSEWARE_IMAGE;
        JsonObject root = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("title", subjectConfig.getTitle());
        params.addProperty("type", subjectConfig.getType());
        params.addProperty("index", subjectConfig.getIndex());
        // showSubject is false here, whereas buildQuestionPicParams sends true; the show flags and
        // result come from subjectConfig.
        params.addProperty("showSubject", Boolean.FALSE);
        params.addProperty("showAnalyse", subjectConfig.getShowAnalyse());
        params.addProperty("showAnswer", subjectConfig.getShowAnswer());
        params.addProperty("result", subjectConfig.getResult());
        if (subjectConfig.getShowCorrect()) {
            params.addProperty("correct", subjectConfig.getShowCorrect());
        }
        if (subjectConfig.getStudentAnswers().size() > 0) {
            JsonArray studentAnswers = new JsonArray();
            Iterator<String> iterator = subjectConfig.getStudentAnswers().iterator();
            while (iterator.hasNext()) {
                studentAnswers.add(iterator.next());
            }
            params.add("studentAnswers", studentAnswers);
        }
        JsonArray subjectList = new JsonArray();
        Iterator<String> iterator = subjectConfig.getSubjectList().iterator();
        while (iterator.hasNext()) {
            subjectList.add(iterator.next());
        }
        params.add("subjectList", subjectList);
        root.add("params", params);
        // Mask 8 defaults only timeout to 0; params is kept and answerAndAnalysis is true, which
        // sets this entry apart from question images in equals.
        return new HomeworkLogic.PicParams(url, picType, root, 0, true, 8, null);
    }

    /**
     * 生成题目图片的请求参数。
     *
     * @param withCorrect 为 true 时总是显示批改结果
     */
    public final HomeworkLogic.PicParams buildQuestionPicParams(boolean withCorrect) {
        String url = AppConfigHolder.getInstance().getCoursewareImageUrl();
        HomeworkLogic.PicParams.PicType picType = HomeworkLogic.PicParams.PicType.COURSEWARE_IMAGE;
        JsonObject root = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("title", subjectConfig.getTitle());
        params.addProperty("type", subjectConfig.getType());
        params.addProperty("index", subjectConfig.getIndex());
        params.addProperty("showSubject", Boolean.TRUE);
        if (subjectConfig.getStudentAnswers().size() > 0) {
            JsonArray studentAnswers = new JsonArray();
            Iterator<String> iterator = subjectConfig.getStudentAnswers().iterator();
            while (iterator.hasNext()) {
                studentAnswers.add(iterator.next());
            }
            params.add("studentAnswers", studentAnswers);
        }
        JsonArray subjectList = new JsonArray();
        Iterator<String> iterator = subjectConfig.getSubjectList().iterator();
        while (iterator.hasNext()) {
            subjectList.add(iterator.next());
        }
        params.add("subjectList", subjectList);
        // Without withCorrect, the correct flag is added only when showCorrect is set and the
        // homework is being corrected or has been corrected.
        if (!withCorrect) {
            if (subjectConfig.getShowCorrect()) {
                TrailModule.HomeworkStatus status = homeworkStatus;
                if (status == TrailModule.HomeworkStatus.HOMEWORK_STATUS_CORRECTED
                        || status == TrailModule.HomeworkStatus.HOMEWORK_STATUS_CORRECTING) {
                    params.addProperty("correct", Boolean.TRUE);
                }
            }
        } else {
            params.addProperty("correct", Boolean.TRUE);
        }
        root.add("params", params);
        // answerAndAnalysis false marks this as a question image; only timeout is defaulted by
        // mask 8.
        return new HomeworkLogic.PicParams(url, picType, root, 0, false, 8, null);
    }

    @Override
    public ConstraintLayout getBottomBar() {
        return bottomBar.getValue();
    }

    @Override
    public ConstraintLayout getTopBar() {
        return topBar.getValue();
    }

    /**
     * Holds the stateless helpers and the value types used by the window and its image loads.
     */
    public static final class HomeworkLogic {

        /**
         * Delegates to the no-argument constructor; the static logic field calls it with null.
         */
        public HomeworkLogic(DefaultConstructorMarker marker) {
            this();
        }

        public HomeworkLogic() {}

        /**
         * Copies the repeated status field into a new ArrayList in message order; a control with
         * no statuses gives an empty list.
         */
        public final List<TrailModule.HomeworkQuestionStatus> getQuestionStatusList(TrailModule.HomeworkControl control) {
            List<TrailModule.HomeworkQuestionStatus> questionStatusList = new ArrayList<>();
            int statusCount = control.getQuestionStatusCount();
            for (int i = 0; i < statusCount; i++) {
                TrailModule.HomeworkQuestionStatus questionStatus = control.getQuestionStatus(i);
                questionStatusList.add(questionStatus);
            }
            return questionStatusList;
        }

        /**
         * Returns true at the first BLANK status and false when there is none, including for an
         * empty list.
         */
        public final boolean hasBlankQuestion(TrailModule.HomeworkControl control) {
            int statusCount = control.getQuestionStatusCount();
            for (int i = 0; i < statusCount; i++) {
                if (TrailModule.HomeworkQuestionStatus.HOMEWORK_QUESTION_STATUS_BLANK == control.getQuestionStatus(i)) {
                    return true;
                }
            }
            return false;
        }

        public final boolean isChoiceQuestion(TrailModule.HomeworkControl control) {
            // A choice question needs a question with a positive option count and a type id other
            // than OTHERS. Example: type 1 with 4 options is a choice; type 3, or type 1 without a
            // count, is not.
            return control.hasQuestion() && control.getQuestion().hasOptionCount()
                    && control.getQuestion().getOptionCount() > 0 && control.getQuestion().hasSubjectTypeId()
                    && SubjectType.OTHERS != SubjectType.Companion.fromValue(control.getQuestion().getSubjectTypeId());
        }

        /**
         * The numbers are the subject type ids carried in questions, not ordinal positions:
         * CHOOSE_AT_LEAST_ONE_ANSWER is 10 though it is declared third.
         */
        public enum SubjectType {
            CHOOSE_AN_ANSWER(1),
            CHOOSE_AT_LEAST_TWO_ANSWER(2),
            CHOOSE_AT_LEAST_ONE_ANSWER(10),
            CHOOSE_TWO_ANSWER(11),
            OTHERS(3);

            public static final Companion Companion = new Companion(null);
            public final int value;

            SubjectType(int value) {
                this.value = value;
            }

            public static final SubjectType[] allValues() {
                return new SubjectType[]{CHOOSE_AN_ANSWER, CHOOSE_AT_LEAST_TWO_ANSWER, CHOOSE_AT_LEAST_ONE_ANSWER,
                        CHOOSE_TWO_ANSWER, OTHERS};
            }

            public final int getValue() {
                return this.value;
            }

            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {
                    this();
                }

                public final SubjectType fromValue(int value) {
                    // Linear search over all constants; an unknown id such as 7 maps to OTHERS,
                    // the same result as 3.
                    for (SubjectType subjectType : SubjectType.values()) {
                        if (subjectType.getValue() == value) {
                            return subjectType;
                        }
                    }
                    return SubjectType.OTHERS;
                }

                public Companion() {
                }
            }
        }

        /**
         * Receives one image of a batch. The window is held weakly, so a pending load does not
         * keep a closed window reachable; once it has been collected the callback is dropped
         * without counting.
         */
        public static final class ImageTarget extends CustomTarget<Drawable> {
            public final int index;
            public WeakReference<HomeworkWindow> owner;

            public ImageTarget(int index, HomeworkWindow owner) {
                super();
                this.index = index;
                this.owner = new WeakReference<>(owner);
            }

            /**
             * Clearing does nothing on the target; a failure counts as an empty result. Failures are
             * reported to the user by ImageLoadListener.
             */
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failure still counts towards the batch, so the spinner stops even when an
                // image cannot be loaded.
                addImage(null);
            }

            /**
             * Counts the arrival, clears old backgrounds on the first arrival of the batch, hides
             * the spinner on the last, then adds the image as a full-width background. Example:
             * with three entries the spinner hides on the third callback, whether or not any of
             * them failed.
             */
            public final void addImage(Drawable drawable) {
                HomeworkWindow window = owner.get();
                if (window == null) {
                    return;
                }
                window.loadedImageCount = window.loadedImageCount + 1;
                if (window.loadedImageCount == 1) {
                    // Old backgrounds stay visible until the first callback of the new batch, and
                    // a failed first load clears them too.
                    window.binding.blackboard.getScene().clearBackground();
                }
                if (window.loadedImageCount == window.picParamsList.size()) {
                    window.hideProgress();
                }
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                // A null drawable, from a failed load, stops here after being counted.
                if (bitmapDrawable == null) {
                    return;
                }
                ImageView imageView = new ImageView(window.getContext());
                // 按宽度 100% 计算图片高度的百分比
                float heightPercent = bitmapDrawable.getBitmap().getHeight() * 100.0F / bitmapDrawable.getBitmap().getWidth();
                imageView.setTag(Integer.valueOf(index));
                imageView.setImageDrawable(bitmapDrawable);
                // Example: a 1000 by 1500 bitmap gets height 150, so it spans the full width and
                // one and a half widths down. Every background is placed at 0,0 here, and
                // relayoutBackground then lays them out.
                imageView.setLayoutParams(new PercentLayout.PercentLayoutParams(0.0F, 0.0F, 100.0F, heightPercent));
                window.binding.blackboard.getScene().addBackgroundView(imageView);
                window.binding.blackboard.getScene().relayoutBackground();
                // The minimum zone height is recomputed after each added background.
                window.binding.blackboard.getScene().updateMinGeoHeight();
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                addImage(resource);
            }
        }

        /**
         * Shared Glide listener: a failure shows a fatal-state result message, and both callbacks
         * return false so Glide still delivers the image or the failure to the ImageTarget.
         */
        public static final class ImageLoadListener implements RequestListener<Drawable> {
            public final Context context;

            public ImageLoadListener(Context context) {
                this.context = context;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Glide may pass a null exception; a plain Exception is used then so the result
                // message still has a cause.
                Exception ex = e == null ? new Exception() : e;
                AppUtilsKt.showResultMessage(new JobState.Fatal(0, ex, null, 4, null), context,
                        "\u83b7\u53d6\u5bfc\u5b66\u6848\u8bfe\u4ef6\u56fe\u7247\u5931\u8d25");
                return false;
            }
        }

        /**
         * Value object for one image request: url and type choose how getImage loads it, params is
         * the JSON body for courseware images, and answerAndAnalysis marks answer images.
         */
        public static final class PicParams {
            public final String url;
            public final PicType type;
            public final JsonObject params;
            public final int timeout;
            public final boolean answerAndAnalysis;

            public PicParams(String url, PicType type, JsonObject params, int timeout, boolean answerAndAnalysis) {
                this.url = url;
                this.type = type;
                this.params = params;
                this.timeout = timeout;
                this.answerAndAnalysis = answerAndAnalysis;
            }

            public final JsonObject getParams() {
                return this.params;
            }

            public final PicType getType() {
                return this.type;
            }

            public final String getUrl() {
                return this.url;
            }

            public PicParams(String url, PicType type, JsonObject params, int timeout, boolean answerAndAnalysis, int mask, DefaultConstructorMarker marker) {
                // Bit 4 nulls params, bit 8 zeroes timeout and bit 0x10 clears answerAndAnalysis;
                // url and type are always taken as given. Example: mask 28 keeps only url and
                // type.
                this(url, type, (mask & 4) != 0 ? null : params, (mask & 8) != 0 ? 0 : timeout, (mask & 0x10) != 0 ? false : answerAndAnalysis);
            }

            @Override
            public boolean equals(Object other) {
                // Compares every field in declaration order; Intrinsics.areEqual treats two nulls
                // as equal.
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PicParams)) {
                    return false;
                }
                PicParams picParams = (PicParams) other;
                if (!Intrinsics.areEqual(this.url, picParams.url)) {
                    return false;
                }
                if (this.type != picParams.type) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.params, picParams.params)) {
                    return false;
                }
                if (this.timeout != picParams.timeout) {
                    return false;
                }
                return this.answerAndAnalysis == picParams.answerAndAnalysis;
            }

            @Override
            public int hashCode() {
                // Combines the fields in declaration order with factor 31; a null params
                // contributes 0, while url and type have to be non-null.
                int result = (url.hashCode() * 31 + type.hashCode()) * 31;
                result = ((result + (params == null ? 0 : params.hashCode())) * 31 + timeout) * 31;
                return result + (answerAndAnalysis ? 1 : 0);
            }

            @Override
            public String toString() {
                return "PicParams(url=" + this.url + ", type=" + this.type + ", jObj=" + this.params + ", timeout=" + this.timeout + ", answerAndAnalysis=" + this.answerAndAnalysis + ")";
            }

            public enum PicType {
                COURSEWARE_IMAGE,
                URL_IMAGE;

                PicType() {
                }

                public static final PicType[] allValues() {
                    return new PicType[]{COURSEWARE_IMAGE, URL_IMAGE};
                }
            }
        }

        /**
         * Mutable state of the current question. applyQuestion changes subjectList in place with
         * clear and add, while studentAnswers can be cleared in place or replaced through
         * setStudentAnswers.
         */
        public static final class SubjectConfig {
            public String title;
            public String type;
            public int index;
            public List<String> subjectList;
            public boolean showAnswer;
            public boolean showAnalyse;
            public boolean showCorrect;
            public List<String> studentAnswers;
            public String result;
            public int optionCount;

            public SubjectConfig(String title, String type, int index, List<String> subjectList, boolean showAnswer, boolean showAnalyse, boolean showCorrect, List<String> studentAnswers, String result, int optionCount) {
                this.title = title;
                this.type = type;
                this.index = index;
                this.subjectList = subjectList;
                this.showAnswer = showAnswer;
                this.showAnalyse = showAnalyse;
                this.showCorrect = showCorrect;
                this.studentAnswers = studentAnswers;
                this.result = result;
                this.optionCount = optionCount;
            }

            public final int getIndex() {
                return this.index;
            }

            public final int getOptionCount() {
                return this.optionCount;
            }

            public final String getResult() {
                return this.result;
            }

            public final boolean getShowAnalyse() {
                return this.showAnalyse;
            }

            public final boolean getShowAnswer() {
                return this.showAnswer;
            }

            public final boolean getShowCorrect() {
                return this.showCorrect;
            }

            public final List<String> getStudentAnswers() {
                return this.studentAnswers;
            }

            public final List<String> getSubjectList() {
                return this.subjectList;
            }

            public final String getTitle() {
                return this.title;
            }

            public final String getType() {
                return this.type;
            }

            public final void setIndex(int index) {
                this.index = index;
            }

            public final void setOptionCount(int optionCount) {
                this.optionCount = optionCount;
            }

            public final void setResult(String result) {
                this.result = result;
            }

            public final void setShowAnalyse(boolean value) {
                this.showAnalyse = value;
            }

            public final void setShowAnswer(boolean value) {
                this.showAnswer = value;
            }

            public final void setStudentAnswers(List<String> answers) {
                this.studentAnswers = answers;
            }

            public final void setType(String type) {
                this.type = type;
            }

            public SubjectConfig(String title, String type, int index, List<String> subjectList, boolean showAnswer, boolean showAnalyse, boolean showCorrect, List<String> studentAnswers, String result, int optionCount, int mask, DefaultConstructorMarker marker) {
                // Each set bit from 1 to 0x200 replaces the matching argument, in parameter order,
                // with "", 0, false or a new ArrayList. The window passes 1023, which sets all ten
                // bits.
                this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : type, (mask & 4) != 0 ? 0 : index,
                        (mask & 8) != 0 ? new ArrayList<>() : subjectList, (mask & 0x10) != 0 ? false : showAnswer,
                        (mask & 0x20) != 0 ? false : showAnalyse, (mask & 0x40) != 0 ? false : showCorrect,
                        (mask & 0x80) != 0 ? new ArrayList<>() : studentAnswers, (mask & 0x100) == 0 ? result : "",
                        (mask & 0x200) == 0 ? optionCount : 0);
            }

            @Override
            public boolean equals(Object other) {
                // Compares every field in declaration order; Intrinsics.areEqual treats two nulls
                // as equal.
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SubjectConfig)) {
                    return false;
                }
                SubjectConfig config = (SubjectConfig) other;
                if (!Intrinsics.areEqual(title, config.title)) {
                    return false;
                }
                if (!Intrinsics.areEqual(type, config.type)) {
                    return false;
                }
                if (index != config.index) {
                    return false;
                }
                if (!Intrinsics.areEqual(subjectList, config.subjectList)) {
                    return false;
                }
                if (showAnswer != config.showAnswer) {
                    return false;
                }
                if (showAnalyse != config.showAnalyse) {
                    return false;
                }
                if (showCorrect != config.showCorrect) {
                    return false;
                }
                if (!Intrinsics.areEqual(studentAnswers, config.studentAnswers)) {
                    return false;
                }
                if (!Intrinsics.areEqual(result, config.result)) {
                    return false;
                }
                return optionCount == config.optionCount;
            }

            @Override
            public int hashCode() {
                // 31-based hash over all fields in declaration order; title, type, both lists and
                // result have to be non-null, which the mask defaults provide.
                int hash = (((title.hashCode() * 31 + type.hashCode()) * 31 + index) * 31 + subjectList.hashCode()) * 31;
                hash = (hash + (showAnswer ? 1 : 0)) * 31;
                hash = (hash + (showAnalyse ? 1 : 0)) * 31;
                return (((hash + (showCorrect ? 1 : 0)) * 31 + studentAnswers.hashCode()) * 31 + result.hashCode()) * 31 + optionCount;
            }

            @Override
            public String toString() {
                return "SubjectConfig(title=" + title + ", type=" + type + ", index=" + index + ", subjectList=" + subjectList
                        + ", showAnswer=" + showAnswer + ", showAnalyse=" + showAnalyse + ", showCorrect=" + showCorrect + ", studentAnswers=" + studentAnswers
                        + ", result=" + result + ", optionCount=" + optionCount + ")";
            }
        }
    }
}
