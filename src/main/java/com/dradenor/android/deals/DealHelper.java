/*
 * Static helpers that turn a Deal, with the app settings, deal stages, pipelines and users, into
 * the strings, colours and icons shown on deal screens. The money formatters prefix the currency
 * symbol from SettingsProvider, treat null values as zero through ExceptionHelper.nullToZero, and
 * format the figures with Utils.formatViewAmount. Many methods branch on the status strings
 * "pending", "won" and "lost". Text comes either from the caller's Context or from
 * Application.getContext(). Each group of processMentions overloads starts from all users, a user
 * list or an email map, and each overload delegates to the next.
 */
package com.dradenor.android.deals;

import org.threeten.bp.LocalDate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.preferences.SettingsProvider;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.deal.DealExtKt;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.models.Deal;
import com.dradenor.models.Pipeline;
import com.dradenor.models.User;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.helpers.TextHelper;
import com.dradenor.models.internal.Commission;
import com.dradenor.models.internal.Settings;
import com.dradenor.models.internal.DealStage;
import com.dradenor.models.internal.Utilities;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DealHelper {
	
	private static final String TAG = DealHelper.class.getSimpleName();
	
	/**
	 * Multi deals show the total and then the per-period amount times the month count. With "$", a
	 * total of 300, an amount of 100, 3 months and isPlural true, the result is "$" plus formatted
	 * 300, then " ($" plus formatted 100 and " x 3 months)". With isPlural false only "3" follows
	 * the x. Other deals show just the symbol and the formatted total.
	 */
	public static String formatAmount(
			Context context, Deal deal, boolean isPlural) {
		
		Settings sp = SettingsProvider.get(context);
		String currency = sp.getCurrencySymbol();
		
		if (deal.isMulti()) {
			return String.format("%s%s (%s%s x %s)",
					currency,
					Utils.formatViewAmount(
							ExceptionHelper.nullToZero(deal.getTotalAmount())),
					currency,
					Utils.formatViewAmount(ExceptionHelper.nullToZero(deal.getAmount())),
					isPlural
							? deal.getMonths() + " months"
							: deal.getMonths());
		} else {
			return String.format(
					"%s%s",
					currency,
					Utils.formatViewAmount(ExceptionHelper.nullToZero(deal.getTotalAmount())));
		}
	}
	
	/**
	 * Uses the same layout as formatAmount, with total cost in place of total amount and
	 * per-period cost in place of amount; null costs show as zero.
	 */
	public static String formatCost(
			Context context, Deal deal, boolean isPlural) {
		
		Settings sp = SettingsProvider.get(context);
		String currency = sp.getCurrencySymbol();
		
		if (deal.isMulti()) {
			return String.format("%s%s (%s%s x %s)",
					currency,
					Utils.formatViewAmount(
							ExceptionHelper.nullToZero(deal.getTotalCost())),
					currency,
					Utils.formatViewAmount(ExceptionHelper.nullToZero(deal.getCost())),
					isPlural
							? deal.getMonths() + " months"
							: deal.getMonths());
		} else {
			return String.format(
					"%s%s",
					currency,
					Utils.formatViewAmount(ExceptionHelper.nullToZero(deal.getTotalCost())));
		}
	}
	
	public static String formatMargin(Context context, Deal deal) {
		
		Settings sp = SettingsProvider.get(context);
		String currency = sp.getCurrencySymbol();
		
		return String.format(
				"%s%s",
				currency,
				Utils.formatViewAmount(ExceptionHelper.nullToZero(deal.getMargin())));
	}
	
	/**
	 * A deal with no commission base is described as based on MARGIN, so the text always names a
	 * base. "%%" prints a literal percent sign, giving for example "$50 based on 10% of " followed
	 * by the margin label.
	 */
	public static String formatCommission(Context context, Deal deal) {
		
		Settings sp = SettingsProvider.get(context);
		String currency = sp.getCurrencySymbol();
		
		Commission.Base base = deal.getCommissionBase() != null
				? deal.getCommissionBase()
				: Commission.Base.MARGIN;
		
		return String.format(
				"%s%s based on %s%% of %s",
				currency,
				Utils.formatViewAmount(ExceptionHelper.nullToZero(deal.getCommission())),
				Utils.formatViewAmount(
						ExceptionHelper.nullToZero(deal.getCommissionPercentage())),
				getDisplayText(base));
	}
	
	/**
	 * MARGIN and AMOUNT have their own labels, and any other base maps to commission_base_other;
	 * null gives null. The text comes from the application context, not from a caller's Context.
	 */
	public static String getDisplayText(Commission.Base base) {
		if (base == null) {
			return null;
		}
		
		int resId;
		switch (base) {
			case MARGIN:
				resId = R.string.type_margin;
				break;
			case AMOUNT:
				resId = R.string.type_amount;
				break;
			default:
				resId = R.string.commission_base_other;
				break;
		}
		
		return Application.getContext().getString(resId);
	}
	
	/**
	 * Unlike getDisplayText, this gives only MARGIN its own label, and every other base shows the
	 * amount label.
	 */
	public static String getCommissionBaseDisplayText(Commission.Base base) {
		if (base == null) {
			return null;
		}
		
		int resId;
		switch (base) {
			case MARGIN:
				resId = R.string.commission_base_margin;
				break;
			default:
				resId = R.string.type_amount;
				break;
		}
		
		return Application.getContext().getString(resId);
	}
	
	public static String getDisplayText(Commission.Type type, String currency) {
		if (type == null) {
			return null;
		}
		
		Context context = Application.getContext();
		switch (type) {
			case PERCENTAGE:
				return context.getString(R.string.commission_type_percentage);
			case ABSOLUTE:
				// "$" when no currency symbol is given
				return context.getString(R.string.commission_type_absolute,
						TextUtils.isEmpty(currency) ? "$" : currency);
			case NONE:
				return context.getString(R.string.commission_type_none);
			case OTHER:
				return context.getString(R.string.commission_type_other);
			default:
				return context.getString(R.string.commission_type_other);
		}
	}
	
	
	/**
	 * Prefers the trimmed contact name, then the trimmed company, then "". A contact of only
	 * spaces falls through to the company. getContactInfo must not be null.
	 */
	public static String formatContactName(Deal deal) {
		String company = deal.getContactInfo().getCompany();
		String contact = deal.getContactInfo().getContactName();
		if (!TextUtils.isEmpty(contact) && contact.trim().length() > 0) {
			return contact.trim();
		} else if (!TextUtils.isEmpty(company)) {
			return company.trim();
		}
		
		return "";
	}
	
	/**
	 * An empty company returns the contact as is, which may be null or untrimmed. A blank contact
	 * returns the company. If both are present the result is "Company (Contact)", both untrimmed.
	 */
	public static String formatContactInfo(Deal deal) {
		String company = deal.getContactInfo().getCompany();
		String contact = deal.getContactInfo().getContactName();
		if (TextUtils.isEmpty(company)) {
			return contact;
		}
		if (TextUtils.isEmpty(contact) || contact.trim().length() == 0) {
			return company;
		}
		return String.format(
				"%s (%s)", deal.getContactInfo().getCompany(),
				deal.getContactInfo().getContactName());
	}
	
	/**
	 * Passed as listingId by the formatStatus and formatOwner overloads that take none.
	 */
	private static final int LISTING_ID_NONE = -1;
	
	/**
	 * "pipeline" returns the plain contact info, "company_view" wraps it in the
	 * info_with_left_parenthesis string, and any other view type gives "". viewType must not be
	 * null, because a switch on a null String throws.
	 */
	public static String formatContactInfo(Deal deal, String viewType) {
		
		String contactInf = formatContactInfo(deal);
		
		switch (viewType) {
			case "pipeline":
				return contactInf;
			case "company_view":
				return Application.getContext().getString(
						R.string.info_with_left_parenthesis, contactInf);
		}
		
		return "";
	}
	
	/**
	 * Null contact info is checked before formatContactInfo(deal), which would dereference it, and
	 * then always gives "". A company page returns the plain info. A contact page gives "". Any
	 * other page wraps the info in the parenthesis string.
	 */
	public static String formatContactInfo(
			Deal deal, boolean isCompanyPage, boolean isContactPage) {
		
		String contactInf = deal.getContactInfo() != null ? formatContactInfo(deal) : null;
		
		if (isCompanyPage && deal.getContactInfo() != null) {
			return contactInf;
		} else if (isContactPage || deal.getContactInfo() == null) {
			return "";
		} else {
			return Application.getContext().getString(
					R.string.info_with_left_parenthesis, contactInf);
		}
	}
	
	public static String formatDate(Deal deal) {
		
		LocalDate dateToFormat = "pending".equals(deal.getStatus())
				? deal.getExpectedCloseDate()
				: deal.getCloseDate();
		
		return DateTimeHelper.formatDateFriendly(dateToFormat);
	}
	
	/**
	 * The colour is orange only for a pending deal whose expected close date is today or earlier:
	 * a deal due today is orange and one due tomorrow is grey. A missing deal, status or date
	 * gives grey.
	 */
	public static int formatDateColor(Deal deal, Context context) {
		if (deal != null
				&& deal.getStatus() != null
				&& deal.getExpectedCloseDate() != null) {
			if ("pending".equals(deal.getStatus()) &&
					!deal.getExpectedCloseDate().isAfter(DateTimeHelper.today())) {
				return ContextCompat.getColor(context, R.color.orange);
			} else {
				return ContextCompat.getColor(context, R.color.date_grey);
			}
		}
		
		return ContextCompat.getColor(context, R.color.date_grey);
	}
	
	public static String formatDateLabel(Deal deal) {
		int labelRes = "pending".equals(deal.getStatus())
				? R.string.close_prediction
				: R.string.date_text;
		
		return Application.getContext().getString(labelRes);
	}
	
	/**
	 * A missing date gives "". The friendly date is lower-cased before Utilities.capitalize is
	 * applied.
	 */
	public static String formatDateAndYear(Deal deal) {
		LocalDate date = "pending".equals(deal.getStatus())
				? deal.getExpectedCloseDate()
				: deal.getCloseDate();
		
		String dateFriendly = date != null
				? DateTimeHelper.formatDateYearFriendly(date)
				: "";
		
		return Utilities.capitalize(dateFriendly.toLowerCase());
	}
	
	/**
	 * Reads deal.getDate(), not the created_at value. A null date gives "".
	 */
	public static String formatCreatedAt(Deal deal) {
		if (deal.getDate() == null) {
			return "";
		}
		
		String createdDate = DateTimeHelper.formatDateYear(deal.getDate());
		
		return Application.getContext()
				.getString(R.string.created_on_string, createdDate);
		
	}
	
	public static String formatStatus(
			Context context, Deal deal, List<DealStage> stages,
			Pipeline pipeline) {
		return formatStatus(
				LISTING_ID_NONE, context, deal, stages, pipeline);
	}
	
	/**
	 * Pending deals return at the first stage, in list order, whose percentage is at or above the
	 * deal's stage. With stages 10 Lead, 50 Offer and 90 Close, a stage of 40 gives "40% Offer". A
	 * stage with a null percentage ends the walk with just the number. If no stage matches, or the
	 * status is not pending, won or lost, the result is null.
	 */
	public static String formatStatus(
			int listingId, Context context, Deal deal, List<DealStage> stages,
			Pipeline pipeline) {
		if ("pending".equals(deal.getStatus())) {
			
			if (stages == null || stages.isEmpty()) {
				return "";
			}
			
			for (int i = 0; i < stages.size(); i++) {
				if (stages.get(i).getPercentage() == null) {
					return String.format(
							Locale.ENGLISH, "%d%%", deal.getStage());
				} else {
					if (deal.getStage() <= stages.get(i).getPercentage()) {
						if (stages.get(i).getLabel() == null) {
							return String.format(
									Locale.ENGLISH, "%d%%", deal.getStage());
						} else {
							return String.format(
									Locale.ENGLISH, "%d%% %s",
									deal.getStage(), stages.get(i).getLabel());
						}
					}
				}
			}
			
		} else if ("won".equals(deal.getStatus())) {
			// Won deals in a DELIVERY pipeline show the label of the pipeline stage that
			// findDealStage matches to the deal's stage. Other won deals show the generic won
			// text.
			if (pipeline != null && pipeline.getType() == Pipeline.Type.DELIVERY) {
				return String.format("%s",
						DealExtKt.findDealStage(
								(pipeline.getStages()),
								deal.getStage()).getLabel());
			} else {
				return context.getString(R.string.won_text);
			}
		} else if ("lost".equals(deal.getStatus())) {
			return context.getString(R.string.lost_text);
		}
		
		return null;
	}
	
	/**
	 * An unknown status returns 0, which as an ARGB colour is fully transparent.
	 */
	public static int formatStatusColor(Context context, Deal deal) {
		
		if ("pending".equals(deal.getStatus())) {
			return ContextCompat.getColor(context, R.color.blue);
		} else if ("won".equals(deal.getStatus())) {
			return ContextCompat.getColor(context, R.color.green);
		} else if ("lost".equals(deal.getStatus())) {
			return ContextCompat.getColor(context, R.color.red);
		}
		
		return 0;
	}
	
	/**
	 * The deal name is bold, followed by " in " and the bold pipeline name when multiple is true
	 * and the pipeline has a name. A null deal or an empty name gives an empty Spanned.
	 */
	public static Spanned formatNameInPipeline(
			Deal deal, Pipeline pipeline, boolean multiple) {
		return Html.fromHtml(deal == null || TextHelper.isEmpty(deal.getName())
				? ""
				: multiple
						&& pipeline != null
						&& !TextHelper.isEmpty(pipeline.getName())
								? "<b>" + deal.getName() + "</b> in <b>"
										+ pipeline.getName() + "</b>"
								: "<b>" + deal.getName() + "</b>");
	}
	
	public static String formatOwner(User owner) {
		return formatOwner(LISTING_ID_NONE, owner);
	}
	
	/**
	 * A missing owner or simple name gives "".
	 */
	public static String formatOwner(int listingId, User owner) {
		if (owner == null || owner.getSimpleName() == null) {
			return "";
		}
		
		return String.format("Owner %s", owner.getSimpleName());
	}
	
	public static Drawable formatIcon(Context mContext, Deal deal) {
		Drawable drawable = ContextCompat.getDrawable(
				mContext, R.drawable.ic_deal);
		
		// mutate gives this drawable its own state, so the colour filter does not tint other
		// drawables loaded from the same resource. A status other than pending, won or lost leaves
		// the icon untinted.
		drawable.mutate();
		
		if ("pending".equals(deal.getStatus())) {
			drawable.setColorFilter(
					ContextCompat.getColor(
							mContext, R.color.blue),
					PorterDuff.Mode.SRC_IN);
		}
		
		if ("won".equals(deal.getStatus())) {
			drawable.setColorFilter(
					ContextCompat.getColor(
							mContext, R.color.green),
					PorterDuff.Mode.SRC_IN);
		}
		
		if ("lost".equals(deal.getStatus())) {
			drawable.setColorFilter(
					ContextCompat.getColor(
							mContext, R.color.red),
					PorterDuff.Mode.SRC_IN);
		}
		
		return drawable;
	}
	
	public static String formatPipeline(Pipeline pipeline) {
		return pipeline != null
				? pipeline.getName()
				: null;
	}
	
	/**
	 * A null stage, or a stage with a non-null getStage(), counts as pending. Otherwise the stage
	 * is compared with the won() and lost() stages. Any other stage is pending in a SALES pipeline
	 * and won in any other pipeline type.
	 */
	public static String getStatus(DealStage stage, Pipeline.Type type) {
		
		if (stage == null || stage.getStage() != null) {
			return "pending";
		} else if (DealStage.won().equals(stage)) {
			return "won";
		} else if (DealStage.lost().equals(stage)) {
			return "lost";
		} else {
			return (Pipeline.Type.SALES == type) ? "pending" : "won";
		}
	}
	
	/**
	 * Processes mentions just before deal view
	 */
	public static Deal processMentionsForView(Deal deal) {
		return processMentionsForView(deal, MentionHelper.allUsers());
	}
	
	/**
	 * Maps the given users by email and passes them on for view
	 * processing.
	 */
	public static Deal processMentionsForView(
			Deal deal, List<User> users) {
		return processMentionsForView(
				deal, MentionHelper.toEmailMentionMap(users));
	}
	
	/**
	 * Update the mentions with the email based entries to be displayed
	 */
	public static Deal processMentionsForView(
			Deal deal, Map<String, String> emailMap) {
		
		// Returns the same deal untouched when there is no deal, no text or no email entries to
		// convert.
		if (deal == null
				|| deal.getText() == null
				|| emailMap == null
				|| emailMap.isEmpty()) {
			
			return deal;
		}
		
		
		// setText returns the deal, so the updated deal is the result.
		return deal.setText(
				MentionHelper.emailsToMentions(
						deal.getText(), emailMap));
	}
	
	/**
	 * Processes mentions just before deal save
	 */
	public static Deal processMentionsForSave(Deal deal) {
		return processMentionsForSave(deal, MentionHelper.allUsers());
	}
	
	/**
	 * Maps the given users by email and passes them on for save
	 * processing.
	 */
	public static Deal processMentionsForSave(
			Deal deal, List<User> users) {
		return processMentionsForSave(
				deal, MentionHelper.toEmailMentionMap(users));
	}
	
	/**
	 * Process deal mentions before the deal is saved.
	 * <p>
	 * The deal text is currently left unchanged.
	 */
	public static Deal processMentionsForSave(
			Deal deal, Map<String, String> emailMap) {
		
		if (deal == null
				|| deal.getText() == null
				|| emailMap == null
				|| emailMap.isEmpty()) {
			
			return deal;
		}
		
		return deal;
	}
	
	
	
	
}
