/*
 * Decides how a contact's actions appear in a stream: one summary StreamActionModel plus a list of
 * per-action models for a single perspective user. The constructor runs
 * calculatePerspectiveAndModel, which does nothing unless setTeam has stored a non-empty team.
 * Otherwise it derives the mode and perspective user from the static filter, picks the summary by
 * a fixed priority, and then builds the per-action list. The team, filter, mode and display value
 * are static, so setTeam and setCurrentFilter must be called before construction, and they affect
 * every instance. Results are read back through getModel, getModels and getAction.
 */
package com.dradenor.android.contacts.stream;

import android.content.Context;
import android.text.TextUtils;

import com.dradenor.DradeNor;
import com.dradenor.android.R;
import com.dradenor.android.preferences.SettingsProvider;
import com.dradenor.android.preferences.filters.FilterModel;
import com.dradenor.android.utilities.contact.stream.StreamActionHelperUtil;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Account;
import com.dradenor.models.Action;
import com.dradenor.models.User;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.internal.SalesCycleClosure;
import com.dradenor.models.internal.Settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extracts the information needed for displaying a contact's actions in the stream,
 * based on the contact's actions, sales cycle closures and the current filter.
 */
public class StreamActionModelHelper implements Serializable {

    private static final String TAG = StreamActionModelHelper.class.getSimpleName();

    private static final int SHOW_PENDING_ALL = 1;
    private static final int SHOW_OWN = 2;
    private static final int SHOW_OTHERS = 3;
    private static final int SHOW_CUSTOM = 4;

    /**
     * Shared by all instances; calculatePerspective overwrites it on every calculation, and
     * calculateDisplayOptions reads it straight afterwards.
     */
    private static int mMode = 0;  // Default is No filter

    /**
     * When this is null or empty no calculation runs, so getModel and getAction stay null and
     * getModels stays empty.
     */
    private static List<User> mTeam;
    private static Map<String, User> mTeamMap;

    public static FilterModel mCurrentFilter;

    private final transient Context mContext;
    private final List<Action> mActions;
    private final Map<String, SalesCycleClosure> mClosureMap;
    private final Settings mSettings;
    /**
     * Cleared and refilled by prepareOtherStreamActions on each calculation.
     */
    private List<StreamActionModel> mStreamActionModels = new ArrayList<>();


    /**
     * Both start as the constructor's userId; the perspective moves to another user only in
     * SHOW_OTHERS mode.
     */
    private String mLoggedUserId, mPerspectiveUserId;

    private String userId;

    /**
     * The action behind the summary model; it is null in the empty case and for a closed cycle
     * with no other users' actions.
     */
    private Action mAction;
    private StreamActionModel mStreamActionModel;

    // 255 = default
    // 254 = Show only pending
    private static int mDisplay;

    /**
     * Calculates straight away, so the static team and filter must already be set. Settings are
     * loaded first because the calculation reads the military time flag.
     */
    public StreamActionModelHelper(final Context context, final List<Action> actions,
                                   final Map<String, SalesCycleClosure> closureMap, final String userId) {
        mContext = context;
        mActions = actions;
        this.userId = userId;
        mClosureMap = closureMap;

        mSettings = SettingsProvider.get(context);

        calculatePerspectiveAndModel();
    }

    /**
     * Sorts each action into the perspective user's own pending, queued and queued-with-date
     * slots, or into other users' pending and completed lists. It then builds the summary from the
     * first branch that applies: multi-flag filter, closed cycle, own pending, others pending, own
     * queued with date, own queued, others completed, and otherwise empty.
     */
    private void calculateDisplayOptions() {
        mDisplay = 255;
        final List<Action> pendingActions = new ArrayList<>();
        final List<Action> completedActions = new ArrayList<>();
        Action queuedAction = null;
        Action queuedWithDateAction = null;
        Action pendingBySomebodyAction = null;
        // Counts actions in a pending status for any assignee; only the multi-flag branch reads
        // it, as i > 1. For example, one own ASAP action plus another user's WAITING action gives
        // 2 and sets the multi-flag.
        int i = 0;
        for (final Action action : mActions) {
            mDisplay = 251;
            if (action.getAssigneeId().equals(mPerspectiveUserId)) {
                switch (action.getStatus()) {
                    case WAITING:
                    case DATE:
                    case DATE_TIME:
                    case ASAP:
                        mDisplay = 255;
                        // Each later match overwrites this slot, so the last own pending action in
                        // list order wins; the two queued slots below behave the same way.
                        queuedAction = action;
                        i++;
                        break;
                    case QUEUED:
                        mDisplay = 252;
                        pendingBySomebodyAction = action;
                        break;
                    case QUEUED_WITH_DATE:
                        mDisplay = 248;
                        queuedWithDateAction = action;
                        break;
                }
            } else {
                switch (action.getStatus()) {
                    case WAITING:
                    case DATE:
                    case DATE_TIME:
                    case ASAP:
                        pendingActions.add(action);
                        i++;
                        switch (mMode) {
                            case SHOW_PENDING_ALL:
                                mDisplay = 254;
                                break;
                            case SHOW_OTHERS:
                                mDisplay = 253;
                                break;
                        }
                        break;
                    case QUEUED_WITH_DATE:
                    case QUEUED:
                        completedActions.add(action);
                        mDisplay = 251;
                        break;
                }
            }
        }

        // This branch uses nothing from the sorting above except the count, and it summarizes
        // whichever action is first in the list.
        if ((mCurrentFilter != null) && mCurrentFilter.isMultiFlagRequired() && (!mActions.isEmpty())) {
            mAction = mActions.get(0);

            // A queued first action shows only the italic queued message, with no banner or date.
            if (mAction.isQueued()) {
                final String message = mContext.getString(R.string.stream_queued_multi_flag);
                mStreamActionModel = new StreamActionModel(
                        false,
                        false,
                        null,
                        0,
                        true,
                        message);

                return;
            }

            boolean militaryTimeEnabled = mSettings.isMilitaryTimeEnabled();

            final String friendlyDateString = mAction.getFriendlyDate();
            // The banner is shown only when the action has a friendly date.
            final boolean hasBanner = friendlyDateString != null;
            final String text = mAction.getFriendlyActionText(ZoneInfo.getZoneId(), militaryTimeEnabled);
            final int bannerColor = mAction.getFlagColor();

            mStreamActionModel = new StreamActionModel(
                    hasBanner,
                    i > 1,
                    friendlyDateString,
                    bannerColor,
                    false,
                    text);

        } else if (mClosureMap != null && mClosureMap.containsKey(mPerspectiveUserId)) {
            // Closed Sales Cycle
            mAction = null;
            // A closure for the perspective user takes priority over that user's own actions. Only
            // other users' actions are checked here, with a pending one chosen before a completed
            // one.
            final String comment = mClosureMap.get(mPerspectiveUserId).getComment();
            final String message;
            if (pendingActions.size() > 0 || completedActions.size() > 0) {
                if (pendingActions.size() > 0) {
                    mAction = pendingActions.get(0);
                } else {
                    mAction = completedActions.get(0);
                }

                message = mContext.getString(R.string.stream_queued_multi_flag);
            } else {
                // A comment that reads "null" in any letter case counts as no comment, so "NULL"
                // gives the no-data message.
                if (TextUtils.isEmpty(comment) || comment.equalsIgnoreCase("null")) {
                    message = mContext.getString(R.string.stream_closed_with_no_data);
                } else {
                    message = mContext.getString(R.string.stream_closed_with_comment, comment);
                }
            }
            mStreamActionModel = new StreamActionModel(
                    false,
                    false,
                    null,
                    0,
                    true,
                    message);
        } else if (queuedAction != null) {
            // Pending for model perspective
            mAction = queuedAction;

            // Built the same way as in the multi-flag branch, but never marked as multi-flag.
            boolean militaryTimeEnabled = mSettings.isMilitaryTimeEnabled();

            final String friendlyDateString = mAction.getFriendlyDate();
            final boolean hasBanner = friendlyDateString != null;
            final String text = mAction.getFriendlyActionText(ZoneInfo.getZoneId(), militaryTimeEnabled);
            final int bannerColor = mAction.getFlagColor();

            mStreamActionModel = new StreamActionModel(
                    hasBanner,
                    false,
                    friendlyDateString,
                    bannerColor,
                    false,
                    text);

        } else if (pendingActions.size() > 0) {
            // Pending for others
            final Set<String> pendingByList = new HashSet<>();
            final String message;

            // mAction ends up as the last pending action. Names go into a set, so a repeated
            // assignee appears once, and an assignee missing from the account team adds no name.
            for (Action pendingAction : pendingActions) {
                mAction = pendingAction;
                final List<User> teamList = StreamActionHelperUtil.returnAccountTeam(DradeNor.account.team);
                if (teamList != null && !teamList.isEmpty()) {
                    for (User user : teamList) {
                        if (user.getId().equals(mAction.getAssigneeId())) {
                            pendingByList.add(user.getSimpleName());
                        }
                    }
                }
            }

            // A HashSet has no fixed order, so two names may join as "Ann and Bob" or "Bob and
            // Ann"; with no names the text is empty.
            String employeesText = String.join(" and ", pendingByList);
            message = mContext.getString(R.string.stream_pending_by, employeesText.toString());
            mStreamActionModel = new StreamActionModel(
                    false,
                    false,
                    null,
                    0,
                    true,
                    message);
        } else if (queuedWithDateAction != null) {
            // Queued with date for model perspective
            mAction = queuedWithDateAction;
            final String message = mContext.getString(R.string.stream_queued_multi);
            mStreamActionModel = new StreamActionModel(
                    false,
                    false,
                    null,
                    0,
                    true,
                    message);
        } else if (pendingBySomebodyAction != null) {
            // Queued for model perspective
            mAction = pendingBySomebodyAction;
            final String message = mContext.getString(R.string.stream_pending_by_somebody);
            mStreamActionModel = new StreamActionModel(
                    false,
                    false,
                    null,
                    0,
                    true,
                    message);
        } else if (completedActions.size() > 0) {

            StringBuilder completedByActionStringBuilder = new StringBuilder();

            // Unlike the pending branch, names follow action order and repeats are kept, so two
            // completed actions by Ann give "Ann and Ann"; a null account team is treated as
            // empty.
            for (Action action : completedActions) {
                mAction = action;

                List<User> userList = DradeNor.account.team != null ? DradeNor.account.team : new ArrayList<>();
                if (userList.size() > 0) {
                    for (User user : userList) {
                        if (user.getId().equals(mAction.getAssigneeId())) {
                            // The first name replaces the empty builder, and each later name is
                            // prefixed with " and ".
                            if (completedByActionStringBuilder.toString().equals("")) {
                                completedByActionStringBuilder = new StringBuilder(user.getSimpleName());
                            } else {
                                completedByActionStringBuilder.append(" and ").append(user.getSimpleName());
                            }
                        }
                    }
                }
            }
            final String message = mContext.getString(R.string.stream_pending_by, completedByActionStringBuilder.toString() );
            mStreamActionModel = new StreamActionModel(
                    false,
                    false,
                    null,
                    0,
                    true,
                    message);
        } else {
            // Empty
            mAction = null;
            // Marks the empty case: no banner, date, colour or text.
            mStreamActionModel = new StreamActionModel(
                    false,
                    false,
                    null,
                    0,
                    false,
                    null);
        }
    }

    /**
     * Builds one model for each own action in a pending or queued-with-date status, in list order;
     * plain QUEUED actions and other users' actions are left out. A DATE action dated today or
     * earlier is kept only if it is the first qualifying action. For example, [A DATE yesterday, B
     * DATE today, C ASAP] keeps A and C, while [C ASAP, A DATE yesterday] keeps only C.
     */
    private void prepareOtherStreamActions() {
        mDisplay = 255;
        mStreamActionModels.clear();
        Action parentAction = null;
        boolean pendingActionExists = false;

        for (int i=0; i<mActions.size(); i++) {
            final Action action = mActions.get(i);
            // Filter for perspective, others do not matter in this case.
            if (action.getAssigneeId().equals(mPerspectiveUserId)) {
                switch (action.getStatus()) {
                    case WAITING:
                    case DATE:
                    case DATE_TIME:
                    case QUEUED_WITH_DATE:
                    case ASAP:
                        if (!pendingActionExists) {
                            pendingActionExists = true;
                            if ((action.getDate() != null) && !action.getDate().isAfter(DateTimeHelper.today())) {
                                if (parentAction == null) {
                                    parentAction = action;
                                }
                            }
                        }
                        // Future DATE actions are listed, and so are all the other statuses
                        // handled here, whatever their date.
                        if (action.getStatus() == Action.Status.DATE && action.getDate() != null) {
                            if  (!action.getDate().isAfter(DateTimeHelper.today())) {
                                if (parentAction != action) {
                                    continue;
                                }
                            }
                        }

                        final boolean militaryTimeEnabled = mSettings.isMilitaryTimeEnabled();
                        final String friendlyDateString = action.getFriendlyDate();
                        final boolean hasBanner = friendlyDateString != null;
                        final String text = action.getFriendlyActionText(ZoneInfo.getZoneId(), militaryTimeEnabled);
                        final int bannerColor = action.getFlagColor();

                        mStreamActionModels.add(new StreamActionModel(
                                hasBanner,
                                false,
                                friendlyDateString,
                                bannerColor,
                                false,
                                text));

                        break;

                }
            }
        }
    }

    public static void setCurrentFilter(final FilterModel filter) {
        mCurrentFilter = filter;
    }

    /**
     * The list must not be null, since it is iterated at once; a later user with a repeated id
     * replaces the earlier map entry.
     */
    public static void setTeam(final List<User> team) {
        mTeam = team;
        mTeamMap = new HashMap<>();
        for (final User user : mTeam) {
            mTeamMap.put(user.getId(), user);
        }
    }

    /**
     * Public, so it can be run again. The order matters because both later steps read the mode and
     * perspective user that calculatePerspective sets.
     */
    public void calculatePerspectiveAndModel() {
        if (mTeam == null || mTeam.isEmpty()) {
            // Cannot work without a team
            return;
        }

        // Resetting the perspective here lets a repeated run start again from the constructor's
        // user.
        mLoggedUserId = userId;
        mPerspectiveUserId = mLoggedUserId;

        calculatePerspective();

        calculateDisplayOptions();

        prepareOtherStreamActions();
    }

    /**
     * Maps the filter to a mode. No filter gives 0. A team-stream filter gives SHOW_OWN when its
     * user_id is the logged user, SHOW_OTHERS with the perspective moved to that user when it is
     * someone else, and SHOW_PENDING_ALL when there is no user_id. Any other filter mode gives
     * SHOW_CUSTOM.
     */
    private void calculatePerspective() {
        mMode = 0;
        if (mCurrentFilter != null) {
            if (mCurrentFilter.getMode() == FilterModel.MODE_TEAM_STREAM) {
                final Map<?, ?> filters = mCurrentFilter.toParams();
                if (filters.containsKey("user_id")) {
                    if (filters.get("user_id").equals(mLoggedUserId)) {
                        mMode = SHOW_OWN;
                    } else {
                        mMode = SHOW_OTHERS;
                        // The user_id value must be a String here, or the cast throws.
                        mPerspectiveUserId = (String) filters.get("user_id");
                    }
                } else {
                    mMode = SHOW_PENDING_ALL;
                }
            } else {
                mMode = SHOW_CUSTOM;
            }
        } else {
            Account account = DradeNor.account;
        }
    }

    public Action getAction() {
        return mAction;
    }

    /**
     * Returns the list that was passed to the constructor, not a copy.
     */
    public List<Action> getActions() {
        return mActions;
    }

    public StreamActionModel getModel() {
        return mStreamActionModel;
    }

    /**
     * Returns the internal list itself, which a later calculation clears and refills.
     */
    public List<StreamActionModel> getModels() {
        return mStreamActionModels;
    }

    @Override
    public String toString() {
        // Includes only the summary model, not the per-action list.
        return "StreamInfo{" + String.valueOf(mStreamActionModel) + '}';
    }
}
