/*
 * Builds and drives a navigation drawer fragment whose RecyclerView lists a header, one row per
 * module, a divider and three rows that launch activities. onCreateView recovers the module
 * fragment already on screen, then builds that list in setupDrawerData and hands it to
 * DrawerAdapter. DrawerAdapter picks a view holder from each item's class. Tapping a module row
 * passes its displayed title to selectModule(String), which looks up a numeric code and calls
 * selectModule(int) to swap the fragment in the content frame and retitle the toolbar. The host
 * must call setDrawerLayout and setToolbar before any selection or click, because both are
 * dereferenced there.
 */
package com.pelridex.lkmobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridex.lkmobile.module.ConjugatorFragment;
import com.pelridex.lkmobile.module.DeppaternFragment;
import com.pelridex.lkmobile.module.FrecuencyFragment;
import com.pelridex.lkmobile.module.KeywordsFragment;
import com.pelridex.lkmobile.module.ModuleFragment;
import com.pelridex.lkmobile.module.MultiwordFragment;
import com.pelridex.lkmobile.module.NerFragment;
import com.pelridex.lkmobile.module.PostagFragment;
import com.pelridex.lkmobile.module.SentimentFragment;
import com.pelridex.lkmobile.module.SummarizerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {

    /**
     * Root view inflated in onCreateView, kept so the drawer list can be looked up inside it.
     */
    private View mView;

    /**
     * Drawer rows in display order; the adapter receives this same list reference, so its
     * positions are the positions used by notifyDrawer.
     */
    private List<Object> listItems;
    private RecyclerView drawerList;
    private DrawerAdapter drawerAdapter;

    /**
     * Supplied by the host through setDrawerLayout; every selection and every row click closes the
     * drawer through it, so it must be set before the first click.
     */
    private DrawerLayout drawerLayout;
    /**
     * Supplied through setToolbar; selectModule(int) writes the new module's title into it
     * whenever the content fragment changes.
     */
    private Toolbar toolbar;
    /**
     * Module fragment currently in the content frame, compared by class in selectModule(int) so
     * that choosing the module already shown does not replace it.
     */
    private ModuleFragment contentFragment;
    /**
     * The single row view currently marked activated; setSelectedItem clears it before activating
     * another row.
     */
    private View selectedItem;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        mView = inflater.inflate(R.layout.fragment_navdrawer, container, false);
        // Get actual content fragment
        contentFragment = getActualContentFragment();
        // Setup drawer layout data
        setupDrawerData();
        // Set adapter and layout manager to drawerList
        drawerList = (RecyclerView) mView.findViewById(R.id.drawer_list);
        // A vertical linear layout gives the drawer one row per list item, with the header first.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        drawerList.setLayoutManager(layoutManager);
        // The adapter must be built after setupDrawerData, because it keeps the listItems
        // reference assigned there.
        drawerAdapter = new DrawerAdapter(listItems);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setItemAnimator(new DefaultItemAnimator());

        return mView;
    }

    /**
     * Prepares all the items data on the left drawer. Modules and extra screens that need a little
     * bit of personalization on the list, they are put into a list.
     */
    private void setupDrawerData() {
        // Create a list that will contain all the module items and the order on which they will
        // be added and shown above in the same list.
        listItems = new ArrayList<>();
        // String array with module names and TypedArray with module icons
        String[] titles = getResources().getStringArray(R.array.navDrawerModules);
        // Icons are read from a parallel typed array, so the icon for module i sits at index i of
        // navDrawerModulesIcons.
        TypedArray iconsId = getResources().obtainTypedArray(R.array.navDrawerModulesIcons);

        // Create drawer items for all the modules and put them into the list
        for (int i = 0; i < titles.length; i++) {
            // When entry i of the icon array has no resource id, the platform info icon is used as
            // the fallback.
            NavDrawerModule item = new NavDrawerModule(titles[i], iconsId.getResourceId(i, android.R.drawable.ic_menu_info_details));
            // The header is inserted at index 0 afterwards, so module i ends up at adapter
            // position i + 1; for example, the first title sits at position 1.
            listItems.add(item);
        }
        // The TypedArray is returned to the system here and cannot be read afterwards, which is
        // why every icon id is copied out inside the loop.
        iconsId.recycle();

        // Dummy item to add a divider in the list, it could be anything
        listItems.add(new NavDrawerDivider());

        // Personalized items to handle different activities
        // Profile
        listItems.add(new NavDrawerActivity(getString(R.string.title_activity_profile), R.drawable.ic_material_profile, ProfileActivity.class));
        // Settings
        listItems.add(new NavDrawerActivity(getString(R.string.drawer_item_settings), R.drawable.ic_action_settings, OptionsActivity.class));
        // About
        listItems.add(new NavDrawerActivity(getString(R.string.drawer_item_about), android.R.drawable.ic_menu_info_details, AboutActivity.class));

        // Dummy item to work as the header of the drawer
        listItems.add(0, new NavDrawerHeader());
    }

    /**
     * The argument is a module code taken from the modulecodes resource, not an adapter position.
     * Codes 1 and 2 have no case of their own and fall to the default branch.
     */
    public void selectModule(int position){
        // Remains null when the user is not licensed for the chosen module, which leaves the
        // current content untouched below.
        ModuleFragment newFragment = null;
        // If the fragment used to show the module is not null and it's different than the
        // previous fragment loaded, it shows the new fragment with the proper title in the
        // corresponding Toolbar.
        switch (position){
            // Summarizer
            case 0:
                // Each gated case follows the same pattern: the module opens only when
                // LKApplication.module is FULL or that exact module; otherwise
                // GetFullVersionActivity is started instead. For example, with module set to
                // CONJUGATOR, code 3 opens ConjugatorFragment and code 0 starts the upgrade
                // screen.
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.SUMMARIZER))
                    newFragment = new SummarizerFragment();
                else
                {
                    // Starts the upgrade screen in place of the module; the drawer still closes at
                    // the end of the method.
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // Conjugator
            case 3:
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.CONJUGATOR))
                    newFragment = new ConjugatorFragment();
                else
                {
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // Word Frequency
            case 4:
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.WF))
                    newFragment = new FrecuencyFragment();
                else
                {
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // Postagg
            case 5:
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.POSTAG))
                    newFragment = new PostagFragment();
                else
                {
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // Deppattern
            case 6:
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.DEPPATTERN))
                    newFragment = new DeppaternFragment();
                else
                {
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // Sentiment
            case 7:
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.SENTIMENT))
                    newFragment = new SentimentFragment();
                else
                {
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // Keywords
            case 8:
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.KEYWORD))
                    newFragment = new KeywordsFragment();
                else
                {
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // Multiword
            case 9:
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.MULTIWORD))
                    newFragment = new MultiwordFragment();
                else
                {
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // NER
            case 10:
                if (LKApplication.module.equals(LKApplication.Module.FULL) || LKApplication.module.equals(LKApplication.Module.NER))
                    newFragment = new NerFragment();
                else
                {
                    Intent intent = new Intent(getActivity(), GetFullVersionActivity.class);
                    startActivity(intent);
                }
                break;
            // Default module
            default:
                // The default branch has no licence check, so codes 1, 2 and any other unlisted
                // code always produce a SummarizerFragment.
                newFragment = new SummarizerFragment();
                break;
        }

        // Swaps only when a fragment was produced and its class differs from the one shown, or
        // nothing is shown yet. Selecting the current module again therefore only closes the
        // drawer.
        if (newFragment != null && (contentFragment == null || !newFragment.getClass().equals(contentFragment.getClass()))) {
            contentFragment = newFragment;
            // Requires the fragment to be attached to an activity, because getActivity() is
            // dereferenced here.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // The "content" tag is what getActualContentFragment searches for, so a recreated
            // drawer can find the module that is on screen.
            fragmentManager.beginTransaction().replace(R.id.contentFrame, contentFragment, "content").commit();

            // The toolbar title comes from the new fragment's own title resource, not from the
            // drawer row that was tapped.
            String title = getResources().getString(contentFragment.getTitleResource());
            toolbar.setTitle(title);
        }

        // Close drawer
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Maps a row's visible title to its code through two parallel arrays. The title at index k in
     * modulenames pairs with the string at index k in modulecodes, which is parsed as an int.
     */
    public void selectModule(String title) {
        // Arrays.asList wraps the arrays only to make the indexOf lookup below available.
        List<String> modulenames = Arrays.asList(getResources().getStringArray(R.array.modulenames));
        List<String> modulecodes = Arrays.asList(getResources().getStringArray(R.array.modulecodes));
        // The title must appear in modulenames, and its paired code must be a decimal integer. If
        // the title is missing, indexOf returns -1 and get(-1) throws, and a non-numeric code
        // makes parseInt throw.
        int position = Integer.parseInt(modulecodes.get(modulenames.indexOf(title)));
        selectModule(position);
    }

    /**
     * Fills contentFragment lazily from the fragment manager by the "content" tag; it stays null
     * when no module has been committed yet.
     */
    public ModuleFragment getActualContentFragment() {
        if (contentFragment == null)
            contentFragment = (ModuleFragment) getFragmentManager().findFragmentByTag("content");
        return contentFragment;
    }

    /**
     * Reads contentFragment without a null check, so at least one module fragment must be known by
     * the time module rows are bound.
     */
    public String getTitle() {
        return getResources().getString(contentFragment.getTitleResource());
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Keeps exactly one row activated: the previous row is deactivated first, then v is activated
     * and remembered.
     */
    public void setSelectedItem(View v) {
        if (selectedItem != null)
            selectedItem.setActivated(false);

        v.setActivated(true);
        selectedItem = v;
    }

    /**
     * Rebinds only the rows that show user data: the header, which rereads preferences, and the
     * Profile row.
     */
    public void notifyDrawer() {
        // Skips the refresh until the list and adapter exist and the fragment has an activity, so
        // it can be called before onCreateView has run.
        if (drawerList != null && drawerAdapter != null && getActivity() != null) {
            // Position 0 always holds the header, because setupDrawerData inserts it at the front
            // last.
            drawerAdapter.notifyItemChanged(0);
            // Refreshes the Profile entry, third from last. This depends on the order of the
            // trailing activity items in setupDrawerData.
            drawerAdapter.notifyItemChanged(drawerAdapter.getItemCount() - 3);
        }
    }


    /**
     * ---------------------------
     * INTERNAL CLASSES
     * ---------------------------
     **/
    class DefaultItemViewHolder extends MainViewHolder implements View.OnClickListener {

        /**
         * Kept so setSelected can activate the whole row rather than just the title or icon.
         */
        protected View itemView;
        protected TextView title;
        protected ImageView icon;

        public DefaultItemViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            title = (TextView) itemView.findViewById(R.id.ndrawerItemTitle);
            icon = (ImageView) itemView.findViewById(R.id.ndrawerItemIcon);

            // The listener is this holder, so a subclass that overrides onClick also changes what
            // the click does.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Marks the row before switching modules, so it is activated even when the upgrade
            // screen opens instead.
            setSelected();
            // The row's visible text serves as the lookup key, so module titles in
            // navDrawerModules must match entries in modulenames.
            selectModule(title.getText().toString());
        }

        public void setSelected() {
            setSelectedItem(itemView);
        }
    }

    /**
     * Reuses the parent's title and icon lookups but overrides onClick, so these rows open an
     * activity and never go through selectModule or change the activated row.
     */
    class ActivityItemViewHolder extends DefaultItemViewHolder {

        /**
         * Filled in by onBindViewHolder each time the holder is bound, because holders are reused
         * for different rows.
         */
        protected Class<?> activityClass;

        public ActivityItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            // activityClass is the value from the last bind, so a click before any bind would pass
            // a null class.
            Intent intent = new Intent(getActivity(), activityClass);
            startActivity(intent);
            // Close drawer
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Shows the divider layout with no binding and no click handling.
     */
    class DividerViewHolder extends MainViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
            // Forget about clicks on this item
            itemView.setClickable(false);
        }
    }

    /**
     * Holds the views of the user summary at the top of the drawer; the adapter fills them from
     * shared preferences.
     */
    class HeaderViewHolder extends MainViewHolder implements View.OnClickListener {

        protected TextView name;
        protected TextView email;
        protected ImageView avatar;
        protected TextView plan;
        protected ProgressBar querysBar;
        protected TextView querysLeft;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            email = (TextView) itemView.findViewById(R.id.email);
            avatar = (ImageView) itemView.findViewById(R.id.profile_image);
            plan = (TextView) itemView.findViewById(R.id.user_plan);
            querysBar = (ProgressBar) itemView.findViewById(R.id.querys_bar);
            querysLeft = (TextView) itemView.findViewById(R.id.querys_left);

            // Clicking the header does nothing except close the drawer.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Close drawer
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Common base type so onCreateViewHolder can assign any of the holder kinds to one variable.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ---------------------------
     * DRAWER RELATED CLASSES
     * ---------------------------
     **/
    class DrawerAdapter extends RecyclerView.Adapter {

        /**
         * Each view type pairs a layout with a holder class; TYPE_DEFAULT and TYPE_OTHER both
         * create a DefaultItemViewHolder with the same row layout.
         */
        private static final int TYPE_DEFAULT = 0;
        private static final int TYPE_ACTIVITY = 1;
        private static final int TYPE_HEADER = 2;
        private static final int TYPE_DIVIDER = 3;
        private static final int TYPE_OTHER = 4;

        /**
         * The same list object as listItems, not a copy.
         */
        private List<Object> data;

        public DrawerAdapter(List<Object> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            MainViewHolder holder = null;

            switch (viewType) {
                // Default item
                case TYPE_DEFAULT: {
                    // This view variable is scoped to its own braces; the one declared under
                    // TYPE_ACTIVITY below is shared by the next two cases.
                    View view = inflater.inflate(R.layout.item_navdrawer, parent, false);
                    holder = new DefaultItemViewHolder(view);
                    break;
                }
                // Item that will open an Activity
                case TYPE_ACTIVITY:
                    View view = inflater.inflate(R.layout.item_navdrawer, parent, false);
                    holder = new ActivityItemViewHolder(view);

                    break;

                // Header item
                case TYPE_HEADER:
                    view = inflater.inflate(R.layout.navdrawer_header, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;

                // Divider item
                case TYPE_DIVIDER:
                    view = inflater.inflate(R.layout.navdrawer_divider, parent, false);
                    holder = new DividerViewHolder(view);
                    break;

                // Item with no specific behaviour set
                case TYPE_OTHER: {
                    view = inflater.inflate(R.layout.item_navdrawer, parent, false);
                    holder = new DefaultItemViewHolder(view);
                    break;
                }
            }

            // A view type outside the five constants leaves holder null.
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Only three types are bound; divider and TYPE_OTHER rows keep their inflated layout
            // unchanged.
            switch (getItemViewType(position)) {
                // Default item
                case TYPE_DEFAULT:
                    // The current module's row is matched by title equality and activated on bind,
                    // so the selection is restored whenever the list is rebuilt or scrolled back
                    // into view.
                    NavDrawerModule ndi = (NavDrawerModule) data.get(position);
                    ((DefaultItemViewHolder) holder).title.setText(ndi.getTitle());
                    ((DefaultItemViewHolder) holder).icon.setImageDrawable(getResources().getDrawable(ndi.getIcon()));
                    // Check if the module linked with this item is the one currently shown
                    // to automatically select it.
                    if (ndi.getTitle().equals(getTitle()))
                        ((DefaultItemViewHolder) holder).setSelected();
                    break;

                // Item that will open an Activity
                case TYPE_ACTIVITY:
                    // The Profile row shows the register title instead of its own until
                    // LKApplication.isRegistered() reports true; notifyDrawer rebinds it to
                    // reflect the change.
                    NavDrawerActivity nda = (NavDrawerActivity) data.get(position);
                    // The profile item shows the register title until the user is registered.
                    if (nda.getActivityClass().equals(ProfileActivity.class)) {
                        ((ActivityItemViewHolder) holder).title.setText(LKApplication.isRegistered() ? nda.getTitle() : getString(R.string.title_activity_register));
                    } else {
                        ((ActivityItemViewHolder) holder).title.setText(nda.getTitle());
                    }
                    ((ActivityItemViewHolder) holder).icon.setImageDrawable(getResources().getDrawable(nda.getIcon()));
                    ((ActivityItemViewHolder) holder).activityClass = nda.getActivityClass();
                    // The target class is copied into the recycled holder so its onClick launches
                    // this row's activity.
                    break;

                // Header item
                case TYPE_HEADER:
                    // The header is rebuilt entirely from default shared preferences on every
                    // bind, with a fallback for each missing key.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    int querysLeft = prefs.getInt("user_querysleft", 0);
                    int maxQuerys = prefs.getInt("querys_limit", 5);
                    // Shows queries used, not queries left. With a limit of 5 and 2 left, queries
                    // is 3, the text reads (3/5) and the bar is filled 3 of 5. With neither key
                    // stored, the defaults give (5/5) and a full bar.
                    int queries = maxQuerys - querysLeft;

                    ((HeaderViewHolder) holder).name.setText(prefs.getString("username", getString(R.string.username_unregistered)));
                    ((HeaderViewHolder) holder).email.setText(prefs.getString("useremail", ""));
                    ((HeaderViewHolder) holder).avatar.setImageDrawable(getResources().getDrawable(prefs.getInt("useravatar_id", R.drawable.lk_round)));
                    ((HeaderViewHolder) holder).querysLeft.setText(String.format("(%d/%d)", queries, maxQuerys));
                    ((HeaderViewHolder) holder).querysBar.setMax(maxQuerys);
                    ((HeaderViewHolder) holder).querysBar.setProgress(queries);
                    ((HeaderViewHolder) holder).plan.setText(prefs.getString("userplan", getString(R.string.username_plan_free)));

                    break;
            }

        }

        @Override
        public int getItemCount() {
            // Counts every entry, header and divider included.
            return data.size();
        }

        /**
         * Item class decides the view type, and the order of the checks matters.
         */
        @Override
        public int getItemViewType(int position) {
            Object o = data.get(position);

            // NavDrawerActivity is tested before NavDrawerModule because it extends it; in the
            // opposite order, activity rows would be typed as default module rows and clicking
            // them would call selectModule.
            return (o instanceof NavDrawerActivity) ? TYPE_ACTIVITY
                    : (o instanceof NavDrawerModule) ? TYPE_DEFAULT
                    : (o instanceof NavDrawerHeader) ? TYPE_HEADER
                    : (o instanceof NavDrawerDivider) ? TYPE_DIVIDER
                    : TYPE_OTHER;
        }
    }

    /**
     * Holds the title and drawable resource id for a module row; the title also serves as the key
     * that selectModule(String) looks up.
     */
    class NavDrawerModule {
        private String mTitle;
        private int mIcon;

        public NavDrawerModule(String title, int icon) {
            mTitle = title;
            mIcon = icon;
        }

        public String getTitle() {
            return mTitle;
        }

        public int getIcon() {
            return mIcon;
        }

        public void setTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public void setIcon(int mIcon) {
            this.mIcon = mIcon;
        }
    }

    /**
     * A row that launches activityClass instead of showing a module; only its class separates it
     * from module rows in getItemViewType.
     */
    class NavDrawerActivity extends NavDrawerModule {
        private Class<?> activityClass;

        public NavDrawerActivity(String title, int icon, Class<?> activityClass) {
            super(title, icon);
            this.activityClass = activityClass;
        }

        public Class<?> getActivityClass() {
            return activityClass;
        }

        public void setActivityClass(Class<?> activityClass) {
            this.activityClass = activityClass;
        }

    }

    /**
     * Carries no data; its class alone selects the header layout and holder.
     */
    class NavDrawerHeader {
        public NavDrawerHeader() {
        }
    }

    /**
     * Carries no data; its class alone selects the non-clickable divider layout.
     */
    class NavDrawerDivider {
        public NavDrawerDivider() {
        }
    }

}
