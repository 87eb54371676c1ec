/*
 * Backs a RecyclerView that edits a contact's phones, emails and web addresses as one flat list,
 * with phones first, then emails, then URLs. The constructor takes each source list from the
 * contact when it has one and appends one new entry with a default type to each.
 * updateContactPointsList rebuilds the flat list after every change, and getItemCount,
 * getItemViewType and binding all index into it. The first bind measures one card and posts its
 * height and the item count on EventBus so the host can size the target RecyclerView; adds and
 * removes post the same event afterwards. The getters ending in WithValues copy values from
 * attached holders back into the source lists before returning them.
 */
package com.dradenor.android.contacts.edit.dynamic.contactables;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.contacts.edit.dynamic.RecyclerHeightByItemsEvent;
import com.dradenor.android.customui.spinner.StringSpinnerAdapter;
import com.dradenor.android.utilities.Utils;
import com.dradenor.models.Contact;
import com.dradenor.models.Email;
import com.dradenor.models.Phone;
import com.dradenor.models.Url;
import com.dradenor.models.internal.DefaultTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class PhoneEmailWebAdapter extends RecyclerView.Adapter<PhoneEmailWebViewHolder> {

    private static final String TAG = "PhoneEmailWebAdapter";
    private static final String PHONE_TAG = "phone";
    private static final String EMAIL_TAG = "email";
    private static final String WEB_TAG = "web";
    private static final String DEFAULT_PHONE_TYPE = "work";
    private static final String DEFAULT_EMAIL_TYPE = "work";
    private static final String DEFAULT_WEB_TYPE = "website";
    // View types double as the layout resources inflated for each card
    private static final int VIEW_TYPE_PHONE = 2131558673;
    private static final int VIEW_TYPE_EMAIL = 2131558672;
    private static final int VIEW_TYPE_WEB = 2131558674;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final int mTargetRvId;
    /**
     * May be null; each type it lacks falls back to the matching default constant above, and it is
     * handed to every holder created.
     */
    private DefaultTypes defaultTypes;
    /**
     * Counts holders recorded in onViewAttachedToWindow; it only grows, so once it reaches the
     * item count no further holders are recorded.
     */
    private int mCounter;
    /**
     * Height in pixels of one card, taken once from the first bound card and sent with every
     * height event.
     */
    private int mMeasuredHeight;
    private int mDebugCounter;
    /**
     * Holders recorded on attach, later sorted by layout position so they can be matched to rows
     * of the flat list.
     */
    private List<PhoneEmailWebViewHolder> mViewHolders;
    private int numContactPoints;
    /**
     * Flat list of Phone, Email and Url entries in that order; rebuilt, never edited in place.
     */
    private List<Serializable> mContactPoints;
    private List<Phone> mPhones;
    private List<Email> mEmails;
    private List<Url> mUrls;

    /**
     * Static, so it is shared by every adapter instance, and each constructor sets it back to
     * false; while it is false, binding shows or hides each card's action button.
     */
    public static boolean SETUP_FINISHED=false;
    /**
     * One counter per flat position, counting binds that matched a type and had text; once a
     * position reaches mRequiredNumBinds, its spinner keeps the default selection on later binds.
     */
    private int[] mBindDoneCount;
    private boolean mFirstHeightUpdateSent;
    private int mNumPhones;
    private int mNumEmails;
    private int mNumUrls;
    private int mRequiredNumBinds;

    public PhoneEmailWebAdapter(Context context, int targetRvId, Contact contact, DefaultTypes defaults) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mTargetRvId = targetRvId;
        this.defaultTypes = defaults;
        SETUP_FINISHED=false;
        // The source lists must exist before the flat list can be built from them.
        initializeLists(contact);
        updateContactPointsList();
        this.mCounter = 0;
        this.mViewHolders = new ArrayList<>();
    }

    private void changed(){
        // Handler() uses the calling thread's looper, so the full refresh runs on a later pass
        // rather than during the current call.
        new Handler().post(this::notifyDataSetChanged);
    }

    private void debugValues(){
        mDebugCounter++;
        String bindCount = Arrays.toString(mBindDoneCount);
        String contactP = Objects.toString(mContactPoints);
        String p = Objects.toString(mPhones);
        String e = Objects.toString(mEmails);
        String u = Objects.toString(mUrls);
    }

    /**
     * Example: a contact with 2 phones, 1 email and no URLs gives 3 phones, 2 emails and 1 URL
     * after the appends, so numContactPoints is 6 and mBindDoneCount has 6 slots.
     */
    private void initializeLists(Contact contact) {
        if(contact != null && contact.getPhones() != null) {
            this.mPhones = contact.getPhones();
        } else {
            this.mPhones = new ArrayList<>();
        }
        // The appended entry takes the phone type from defaultTypes when present, otherwise
        // "work".
        mPhones.add(new Phone().setType(
                defaultTypes !=null && defaultTypes.getPhone() !=null
                        ?  defaultTypes.getPhone()
                        : DEFAULT_PHONE_TYPE));

        if(contact != null && contact.getEmails() != null) {
            this.mEmails = contact.getEmails();
        } else {
            this.mEmails = new ArrayList<>();
        }
        mEmails.add(new Email().setType(defaultTypes !=null && defaultTypes.getEmail() !=null
                ?  defaultTypes.getEmail()
                : DEFAULT_EMAIL_TYPE));

        if(contact != null && contact.getUrls() != null) {
            this.mUrls = contact.getUrls();
        } else {
            this.mUrls = new ArrayList<>();
        }
        mUrls.add(new Url().setType(defaultTypes !=null && defaultTypes.getUrl() !=null
                ?  defaultTypes.getUrl()
                : DEFAULT_WEB_TYPE));

        numContactPoints = mPhones.size() + mEmails.size() + mUrls.size();
        mBindDoneCount = new int[numContactPoints];
        mRequiredNumBinds =5;
    }

    private void itemInserted(final int position) {
        // The notify runs at once, with the list change. The height event runs on a later pass of
        // this thread's looper, so getItemCount already includes the change.
        notifyItemInserted(position);
        new Handler().post(this::sendUpdatedHeightToUi);
    }

    private void itemRemoved(final int position) {
        notifyItemRemoved(position);
        new Handler().post(this::sendUpdatedHeightToUi);
    }

    private void measureViewHeight(int position, PhoneEmailWebViewHolder holder) {
        if(!mFirstHeightUpdateSent) {
            // UNSPECIFIED on both axes lets the card report its natural size without limits from
            // its parent.
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            mMeasuredHeight = holder.itemView.getMeasuredHeight();
            Utils.printPxAndDp(mMeasuredHeight);

            sendUpdatedHeightToUi();
            // Set after the send, so the height event from a bind goes out only once per adapter
            // instance.
            mFirstHeightUpdateSent = true;
        }
    }

    /**
     * Keeps only holders whose layout position lies in 0 to getItemCount()-1, ordered by that
     * position. Example: positions 3, 0 and 5 with five items give the holders at 0 and 3; the one
     * at 5 and any holder with no position are dropped.
     */
    private void rearrangeViewHolders(){
        List<PhoneEmailWebViewHolder> temp = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++){
            for (int j = 0; j < mViewHolders.size(); j++) {
                if(i == mViewHolders.get(j).getLayoutPosition()){
                    temp.add(mViewHolders.get(j));
                }
            }
        }
        mViewHolders = temp;
    }

    private void resetContactDropMenues() {
        // Grows the array by one slot for the added entry and zeroes every count, so all positions
        // have their type applied again on later binds.
        mBindDoneCount = new int[++numContactPoints];
    }

    private void sendUpdatedHeightToUi() {
        // The event carries the target view id, one card's height and the current item count, not
        // a total height.
        EventBus.getDefault().post(new RecyclerHeightByItemsEvent(mTargetRvId, mMeasuredHeight, getItemCount()));
    }

    private void setupEmailField(PhoneEmailWebViewHolder holder, int position) {
        Email email = (Email) mContactPoints.get(position);

        // PAUSED is true only while the holder's text is set from the model.
        holder.PAUSED=true;
        holder.mEmailAddress.setText(email.getValue());
        holder.PAUSED=false;
        holder.mEmailAddress.setTag(EMAIL_TAG);
        String[] emailDropMenuOptions = mContext.getResources().getStringArray(2130903052);
        final StringSpinnerAdapter emailTypeAdapter = new StringSpinnerAdapter(mContext, new ArrayList<>(Arrays.asList(emailDropMenuOptions)));
        holder.mEmailType.setAdapter(emailTypeAdapter);
        holder.mEmailType.setPaddingSafe(0,0,0,0);

        // Selection 1 is the default; a matched type at array index i selects i+1, so the
        // spinner's positions run one ahead of the array. Example: a type equal to option 2
        // selects position 3.
        holder.mEmailType.setSelection(1, false);

        // Types match case-insensitively. Each match on a card with text counts one bind, so after
        // five such binds the position stays at selection 1.
        if( position < mBindDoneCount.length && mBindDoneCount[position] < mRequiredNumBinds && email.getType() != null) {
            for (int i = 0; i < emailDropMenuOptions.length; i++) {
                if(emailDropMenuOptions[i].equalsIgnoreCase(email.getType())) {

                    holder.mEmailType.setSelection(i+1, false);
                    if (!SETUP_FINISHED) {
                        if(holder.mEmailAddress.getText().toString().length() > 0) {
                            holder.mEmailButton.setVisibility(View.VISIBLE);
                            mBindDoneCount[position]++;
                        } else {
                            holder.mEmailButton.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    private void setupPhoneField(PhoneEmailWebViewHolder holder, int position) {
        Phone phone = (Phone) mContactPoints.get(position);

        holder.PAUSED=true;
        holder.mPhoneNumber.setText(phone.getValue());
        holder.PAUSED=false;
        holder.mPhoneNumber.setTag(PHONE_TAG);
        String[] phoneDropMenuOptions = mContext.getResources().getStringArray(2130903054);
        final StringSpinnerAdapter phoneTypeAdapter = new StringSpinnerAdapter(mContext, new ArrayList<>(Arrays.asList(phoneDropMenuOptions)));
        holder.mPhoneType.setAdapter(phoneTypeAdapter);
        holder.mPhoneType.setPaddingSafe(0,0,0,0);
        holder.mPhoneType.setSelection(1, false);

        // Same selection and bind counting as the email card, with phone options.
        if( position < mBindDoneCount.length && mBindDoneCount[position] < mRequiredNumBinds) {
            if(phone.getType() != null) {
                for (int i = 0; i < phoneDropMenuOptions.length; i++) {
                    if (phoneDropMenuOptions[i].equalsIgnoreCase(phone.getType())) {
                        holder.mPhoneType.setSelection(i + 1, false);
                        if (!SETUP_FINISHED) {
                            if(holder.mPhoneNumber.getText().toString().length() > 0) {
                                holder.mPhoneButton.setVisibility(View.VISIBLE);
                                mBindDoneCount[position]++;
                            } else {
                                holder.mPhoneButton.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    private void setupWebField(PhoneEmailWebViewHolder holder, int position) {
        Url url = (Url) mContactPoints.get(position);

        holder.PAUSED=true;
        holder.mWebAddress.setText(url.getValue());
        holder.PAUSED=false;
        holder.mWebAddress.setTag(WEB_TAG);
        String[] webDropMenuOptions = mContext.getResources().getStringArray(2130903056);
        // The spinner shows the first array, but the type is matched against this second one, and
        // its index picks the spinner position.
        String[] defaultWebOptions = mContext.getResources().getStringArray(2130903058);
        final StringSpinnerAdapter webTypeAdapter = new StringSpinnerAdapter(mContext, new ArrayList<>(Arrays.asList(webDropMenuOptions)));
        holder.mWebType.setAdapter(webTypeAdapter);
        holder.mWebType.setPaddingSafe(0,0,0,0);
        holder.mWebType.setSelection(1, false);

        if( position < mBindDoneCount.length && mBindDoneCount[position] < mRequiredNumBinds && url.getType() != null) {
            for (int i = 0; i < defaultWebOptions.length; i++) {
                if(defaultWebOptions[i].equalsIgnoreCase(url.getType())) {

                    holder.mWebType.setSelection(i+1, false);

                    if (!SETUP_FINISHED) {
                        if(holder.mWebAddress.getText().toString().length() > 0) {
                            holder.mWebButton.setVisibility(View.VISIBLE);
                            mBindDoneCount[position]++;
                        } else {
                            holder.mWebButton.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: with 2 phones and 3 emails, a holder at layout position 4 holding an Email sets
     * mEmails index 2.
     */
    private void updateContactPointValues(){
        // Sorting by layout position first drops holders that no longer show a row before values
        // are copied back.
        rearrangeViewHolders();
        for (int h = 0; h < mViewHolders.size(); h++){
            // A holder's layout position is its index in the flat list, even where some row has
            // no recorded holder.
            int i = mViewHolders.get(h).getLayoutPosition();
            Object value = mViewHolders.get(h).getValue();
            if(value instanceof Phone) {
                mPhones.set(i, (Phone) value);
            } else if(value instanceof Email) {
                int index = i - mPhones.size();
                mEmails.set(index, (Email) value);
            } else if(value instanceof Url) {
                int index = i - mPhones.size() - mEmails.size();
                mUrls.set(index, (Url) value);
            }
        }
        updateContactPointsList();
    }

    /**
     * Null or empty source lists are skipped. Example: 3 phones, 2 emails, 1 URL give mNumPhones
     * 2, mNumEmails 5-2-2=1 and mNumUrls 6-3-2-1=0, each one less than the list size.
     */
    private void updateContactPointsList() {
        List<Serializable> newContactPoints = new ArrayList<>();
        if(mPhones != null && !mPhones.isEmpty())  {
            newContactPoints.addAll(mPhones);
        }
        mNumPhones = newContactPoints.size() - 1;
        if(mEmails != null && !mEmails.isEmpty())  {
            newContactPoints.addAll(mEmails);
        }
        mNumEmails = newContactPoints.size() -1 -1 - mNumPhones;
        if(mUrls != null && !mUrls.isEmpty())  {
            newContactPoints.addAll(mUrls);
        }
        mNumUrls = newContactPoints.size() -1 -1-1 - mNumPhones - mNumEmails;

        mContactPoints = newContactPoints;
    }

    /**
     * The new email goes to the end of the emails; the flat list is rebuilt before the insert
     * notice so getItemCount already counts it. Example: 3 phones and, after the add, 3 emails
     * give flat position 5.
     */
    public void addEmail(final Email newEmail) {
        mEmails.add(mEmails.size(), newEmail);
        resetContactDropMenues();
        updateContactPointsList();
        itemInserted(mPhones.size() + mEmails.size()-1);
    }

    public void addPhone(final Phone newPhone) {
        mPhones.add(mPhones.size(), newPhone);
        resetContactDropMenues();
        updateContactPointsList();
        // The new phone is the last phone, so its flat position is the phone count minus one.
        itemInserted(mPhones.size()-1);
    }

    public void addUrl (final Url newUrl) {
        mUrls.add(mUrls.size(), newUrl);
        resetContactDropMenues();
        updateContactPointsList();
        itemInserted(mPhones.size() + mEmails.size() + mUrls.size()-1);
    }

    /**
     * Returns the adapter's own list, so the caller's later changes to it reach the adapter.
     */
    public List<Email> getEmailsWithValues() {
        updateContactPointValues();
        return mEmails;
    }

    @Override
    public int getItemCount() {

        return mContactPoints.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry of another class falls back to the phone card.
        Object value = mContactPoints.get(position);
        if(value instanceof  Phone) {
            return VIEW_TYPE_PHONE;
        } else if (value instanceof Email){
            return VIEW_TYPE_EMAIL;
        } else if (value instanceof Url){
            return VIEW_TYPE_WEB;
        } else {
            return VIEW_TYPE_PHONE;
        }
    }

    /**
     * Counts include the entries appended at construction.
     */
    public int getNumContactPoints() {
        updateContactPointsList();
        return mContactPoints.size();
    }

    public int getNumEmails() {
        updateContactPointsList();
        return mEmails.size();
    }

    public int getNumPhones() {
        updateContactPointsList();
        return mPhones.size();
    }

    public int getNumUrls() {
        updateContactPointsList();
        return mUrls.size();
    }

    public List<Phone> getPhonesWithValues() {
        updateContactPointValues();
        return mPhones;
    }

    public List<Url> getUrlsWithValues() {
        updateContactPointValues();
        return mUrls;
    }

    /**
     * At least one email always stays. The flat position is taken before the removal; example: 2
     * phones and 3 emails remove email index 2 at flat position 4.
     */
    public void removeLastEmail() {
        if(mEmails.size() > 1) {
            int last = mEmails.size() - 1;
            int displayLast = mPhones.size() + last;
            mEmails.remove(last);
            updateContactPointsList();
            itemRemoved(displayLast);
        }
    }

    public void removeLastPhone() {
        if(mPhones.size() > 1) {
            int last = mPhones.size() - 1;
            // Phones start the flat list, so the phone index and flat position are equal.
            int displayLast = mPhones.size() - 1;
            mPhones.remove(last);
            updateContactPointsList();
            itemRemoved(displayLast);
        }
    }

    public void removeLastUrl() {
        if(mUrls.size() > 1) {
            int last = mUrls.size() - 1;
            // Email count is read before the URL removal, and the URL removal does not change it.
            int displayLast = mPhones.size() + last + mEmails.size();
            mUrls.remove(last);
            updateContactPointsList();
            itemRemoved(displayLast);
        }
    }

    /**
     * Converts the flat position to an email index and leaves the last email entry in place.
     * Example: 2 phones and 3 emails: position 3 removes index 1, position 4 (index 2) changes
     * nothing.
     */
    public void removeThisEmail(int position) {
        if(mEmails.size() > 1) {
            int index = position - mPhones.size();
            if(index < mEmails.size()-1) {
                mEmails.remove(index);
                updateContactPointsList();
                itemRemoved(position);
            }
        }
    }

    /**
     * The last phone entry is never removed here; for phones the flat position is also the list
     * index.
     */
    public void removeThisPhone(int position) {
        if(mPhones.size() > 1) {
            if(position < mPhones.size()-1) {
                mPhones.remove(position);
                updateContactPointsList();
                itemRemoved(position);
            }
        }
    }

    public void removeThisUrl(int position) {
        if(mUrls.size() > 1) {
            // The URL index is the flat position minus all phones and emails before it.
            int index = position - (mPhones.size() + mEmails.size());
            if(index < mUrls.size()-1) {
                mUrls.remove(index);
                updateContactPointsList();
                itemRemoved(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(PhoneEmailWebViewHolder holder, int position) {
        // The card type is the layout resource the holder was created with, so it matches the view
        // type constants.
        if (holder.getThisCardType() == VIEW_TYPE_PHONE) {
            setupPhoneField(holder, position);
        } else if (holder.getThisCardType() == VIEW_TYPE_EMAIL) {
            setupEmailField(holder, position);
        } else if (holder.getThisCardType() == VIEW_TYPE_WEB) {
            setupWebField(holder, position);
        }

        // Measuring after the fields are filled makes the height include the bound content.
        measureViewHeight(position, holder);
    }

    @Override
    public PhoneEmailWebViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int resource=-1;
        switch (viewType) {
            case VIEW_TYPE_EMAIL:
                resource=VIEW_TYPE_EMAIL;
                break;
            case VIEW_TYPE_PHONE:
                resource=VIEW_TYPE_PHONE;
                break;

            case VIEW_TYPE_WEB:
                resource=VIEW_TYPE_WEB;
                break;
        }
        final View view = mInflater.inflate(resource, viewGroup, false);
        // The holder gets the resource as its card type, which onBindViewHolder compares against.
        PhoneEmailWebViewHolder holder = new PhoneEmailWebViewHolder(view, resource, this, defaultTypes);
        // Storing the holder as the view's tag lets code holding only the view reach the holder.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(final PhoneEmailWebViewHolder holder) {
        // Records holders in attach order until mCounter reaches the item count; a holder attached
        // again is recorded again while below that limit.
        if(mCounter < getItemCount()) {
            mViewHolders.add(holder);
            mCounter++;
        }
    }
}
