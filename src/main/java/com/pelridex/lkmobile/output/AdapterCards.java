/*
 * Turns a list of OutputCard objects into RecyclerView rows, giving each kind of card its own
 * layout and view holder. getItemViewType maps each item to an int type through instanceof checks.
 * onCreateViewHolder inflates the layout and holder for that type. onBindViewHolder casts the item
 * and the holder back by the same type and copies the card's text, colours, tag cloud or table
 * cells into the views. The holder classes inherit from one another, so header, cloud and bubble
 * cards reuse the text binding, tap-to-resize behaviour and header tinting of their parents.
 */
package com.pelridex.lkmobile.output;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelridex.lkmobile.R;
import com.pelridex.lkmobile.output.cards.DeppaternTableCard;
import com.pelridex.lkmobile.output.cards.DetailedCard;
import com.pelridex.lkmobile.output.cards.HeaderBubbleCard;
import com.pelridex.lkmobile.output.cards.HeaderCard;
import com.pelridex.lkmobile.output.cards.HeaderCloudCard;
import com.pelridex.lkmobile.output.cards.HeaderTableCard;
import com.pelridex.lkmobile.output.cards.HighlightedTextCard;
import com.pelridex.lkmobile.output.cards.KeywordTableCard;
import com.pelridex.lkmobile.output.cards.MultiwordTableCard;
import com.pelridex.lkmobile.output.cards.OutputCard;
import com.pelridex.lkmobile.output.cards.PostagTableCard;
import com.pelridex.lkmobile.output.cards.TableCard;
import com.pelridex.utils.DimenUtils;

import java.util.ArrayList;

public class AdapterCards extends RecyclerView.Adapter<AdapterCards.CardViewHolder>{

    /**
     * Distinct ints returned by getItemViewType and matched in both switches below; RecyclerView
     * keeps a separate recycled pool per value, so a holder is only reused for items of the same
     * type.
     */
    private static final int OTHER_CARD = 0;
    private static final int DETAILED_CARD = 1;
    private static final int HG_TEXT_CARD = 20;
    private static final int HEADER_CARD = 25;
    private static final int HEADER_CLOUD_CARD = 27;
    private static final int HEADER_BUBBLE_CARD = 28;
    private static final int TABLE_CARD = 30;
    private static final int KW_TABLE_CARD = 31;
    private static final int MW_TABLE_CARD = 32;
    private static final int POS_TABLE_CARD = 33;
    private static final int HEADER_TABLE_CARD = 34;
    private static final int DEP_TABLE_CARD = 35;

    /**
     * Held by reference, so later changes to the list show only after the adapter is notified of
     * them.
     */
    private ArrayList<OutputCard> data;


    public AdapterCards(ArrayList<OutputCard> dataset) {
        data = dataset;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        CardViewHolder holder = null;

        // The five table kinds share one layout and TableCardHolder because they differ only in
        // their data, and the bubble card reuses the cloud layout because it differs only in the
        // script it calls.
        switch (viewType) {

            case DETAILED_CARD:
                view = inflater.inflate(R.layout.output_detailed_card, parent, false);
                holder = new DetailedCardHolder(view);
                break;
            case HG_TEXT_CARD:
                view = inflater.inflate(R.layout.output_hg_text_card, parent, false);
                holder = new HighlightedTextCardHolder(view);
                break;
            case HEADER_CARD:
                view = inflater.inflate(R.layout.output_header_card, parent, false);
                holder = new HeaderCardHolder(view);
                break;
            case HEADER_CLOUD_CARD:
                view = inflater.inflate(R.layout.output_cloud_header_card, parent, false);
                holder = new HeaderCloudCardHolder(view);
                break;
            case HEADER_BUBBLE_CARD:
                view = inflater.inflate(R.layout.output_cloud_header_card, parent, false);
                holder = new HeaderBubbleCardHolder(view);
                break;
            case TABLE_CARD:
            case KW_TABLE_CARD:
            case MW_TABLE_CARD:
            case POS_TABLE_CARD:
            case DEP_TABLE_CARD:
                view = inflater.inflate(R.layout.output_table_card, parent, false);
                holder = new TableCardHolder(view);
                break;
            case HEADER_TABLE_CARD:
                view = inflater.inflate(R.layout.output_header_table_card, parent, false);
                holder = new HeaderTableCardHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {

        // The type decides both the card class the item is cast to and the holder class the holder
        // is cast to; the casts hold only because onCreateViewHolder built the holder for this
        // same type.
        int itemTy = getItemViewType(position);
        DetailedCard detailedCard;
        HighlightedTextCard highlightedTextCard;
        HeaderCard headerCard;
        HeaderCloudCard headerCloudCard;
        HeaderBubbleCard headerBubbleCard;
        TableCard tableCard;
        KeywordTableCard kwTableCard;
        MultiwordTableCard mwTableCard;
        PostagTableCard posTableCard;
        HeaderTableCard headerTableCard;
        DeppaternTableCard depTableCard;

        switch(itemTy) {
            case DETAILED_CARD:
                detailedCard = (DetailedCard) data.get(position);

                ((DetailedCardHolder)holder).bindTextSummary(detailedCard.getSummary());
                ((DetailedCardHolder)holder).bindTextDetails(detailedCard.getHighlightedDetails());
                break;
            case HG_TEXT_CARD:
                highlightedTextCard = (HighlightedTextCard) data.get(position);
                ((HighlightedTextCardHolder)holder).bindText(highlightedTextCard.getHighlightedText());
                break;
            case HEADER_CARD:
                headerCard = (HeaderCard) data.get(position);
                ((HeaderCardHolder)holder).bindText(headerCard.getHighlightedText());
                ((HeaderCardHolder)holder).bindHeader(headerCard.getHeader());
                ((HeaderCardHolder)holder).tintHeader(headerCard.getTransparentColor());
                break;
            case HEADER_CLOUD_CARD:
                headerCloudCard = (HeaderCloudCard) data.get(position);
                ((HeaderCloudCardHolder)holder).bindCloud(headerCloudCard.getTagCloud());
                ((HeaderCloudCardHolder)holder).bindHeader(headerCloudCard.getHeader());
                ((HeaderCloudCardHolder)holder).tintHeader(headerCloudCard.getTransparentColor());
                break;
            case HEADER_BUBBLE_CARD:
                headerBubbleCard = (HeaderBubbleCard) data.get(position);
                ((HeaderBubbleCardHolder)holder).bindCloud(headerBubbleCard.getTagCloud());
                ((HeaderBubbleCardHolder)holder).bindHeader(headerBubbleCard.getHeader());
                ((HeaderBubbleCardHolder)holder).tintHeader(headerBubbleCard.getTransparentColor());
                break;
            case TABLE_CARD:
                tableCard = (TableCard) data.get(position);
                ((TableCardHolder)holder).bindTable(tableCard.getHeaders(), tableCard.getRows());
                break;
            case KW_TABLE_CARD:
                kwTableCard = (KeywordTableCard) data.get(position);
                ((TableCardHolder)holder).bindTable(kwTableCard.getHeaders(), kwTableCard.getRows());
                break;
            case MW_TABLE_CARD:
                mwTableCard = (MultiwordTableCard) data.get(position);
                ((TableCardHolder)holder).bindTable(mwTableCard.getHeaders(), mwTableCard.getRows());
                break;
            case POS_TABLE_CARD:
                posTableCard = (PostagTableCard) data.get(position);
                ((TableCardHolder) holder).bindTable(posTableCard.getHeaders(), posTableCard.getRows());
                break;
            // HeaderTableCardHolder extends TableCardHolder, so it gets the same table binding
            // plus a header and its tint.
            case HEADER_TABLE_CARD:
                headerTableCard = (HeaderTableCard) data.get(position);
                ((HeaderTableCardHolder) holder).bindHeader(headerTableCard.getHeader());
                ((HeaderTableCardHolder)holder).tintHeader(headerTableCard.getTransparentColor());
                ((HeaderTableCardHolder) holder).bindTable(headerTableCard.getHeaders(), headerTableCard.getRows());
                break;
            case DEP_TABLE_CARD:
                depTableCard = (DeppaternTableCard) data.get(position);
                ((TableCardHolder) holder).bindTable(depTableCard.getHeaders(), depTableCard.getRows());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Items that match none of the checks below keep OTHER_CARD.
        int type = OTHER_CARD;
        Object item = data.get(position);

        // Subtypes are tested inside their parent's branch, so the most specific match wins, and
        // an item gets HEADER_CLOUD_CARD or HEADER_BUBBLE_CARD only if it is also a
        // HighlightedTextCard and a HeaderCard.
        if(item instanceof DetailedCard) {
            type = DETAILED_CARD;
        }  else if(item instanceof HighlightedTextCard) {
            if(item instanceof HeaderCard) {
                if(item instanceof HeaderCloudCard) {
                    type = HEADER_CLOUD_CARD;
                } else if(item instanceof HeaderBubbleCard) {
                    type = HEADER_BUBBLE_CARD;
                } else {
                    type = HEADER_CARD;
                }
            }  else {
                type = HG_TEXT_CARD;
            }
        } else if(item instanceof TableCard) {
            // MultiwordTableCard is tested only inside the KeywordTableCard branch, so it gets
            // MW_TABLE_CARD only when it is also a KeywordTableCard; otherwise it falls through to
            // the later checks and, at worst, to TABLE_CARD.
            if(item instanceof KeywordTableCard) {
                if(item instanceof MultiwordTableCard) {
                    type = MW_TABLE_CARD;
                } else {
                    type = KW_TABLE_CARD;
                }
            } else if(item instanceof PostagTableCard) {
                type = POS_TABLE_CARD;
            } else if(item instanceof HeaderTableCard) {
                type = HEADER_TABLE_CARD;
            } else if(item instanceof DeppaternTableCard) {
                type = DEP_TABLE_CARD;
            } else {
                type = TABLE_CARD;
            }
        }

        return type;
    }

    /**
     * Common base, so onCreateViewHolder can return any of the holders below; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {


        public CardViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Shows either a bold summary or the highlighted details, and a tap anywhere on the card swaps
     * which of the two is visible.
     */
    public class DetailedCardHolder extends CardViewHolder implements View.OnClickListener {

        private FrameLayout cardContent;
        private TextView txtSummary;
        private TextView txtDetails;

        public DetailedCardHolder(View itemView) {
            super(itemView);
            cardContent = (FrameLayout) itemView.findViewById(R.id.card_content);
            txtSummary = (TextView) itemView.findViewById(R.id.txtSummary);
            txtDetails = (TextView) itemView.findViewById(R.id.txtDetails);
            itemView.setOnClickListener(this);
        }

        public void bindTextSummary(CharSequence txt){
            txtSummary.setText(txt);
            // Passing the current typeface keeps its family and only adds bold.
            txtSummary.setTypeface(txtSummary.getTypeface(), Typeface.BOLD);
        }

        public void bindTextDetails(CharSequence txt){
            txtDetails.setText(txt);
        }

        @Override
        public void onClick(View v) {

            RecyclerView parent = (RecyclerView) v.getParent();

            // GONE rather than INVISIBLE, so the hidden text takes no space and the card resizes
            // to whichever text is shown.
            if(txtSummary.getVisibility() == View.VISIBLE) {
                txtSummary.setVisibility(View.GONE);
                txtDetails.setVisibility(View.VISIBLE);
            }else {
                txtDetails.setVisibility(View.GONE);
                txtSummary.setVisibility(View.VISIBLE);
            }

            // Asks for a new layout pass so the card height follows the newly visible text.
            cardContent.requestLayout();

        }
    }

    /**
     * A tap toggles the content area between its natural height and a fixed height of 200 dp.
     */
    public class HighlightedTextCardHolder extends CardViewHolder implements View.OnClickListener {

        private TextView txtDetails;
        private LinearLayout cardContent;

        public HighlightedTextCardHolder(View itemView) {
            super(itemView);
            txtDetails = (TextView) itemView.findViewById(R.id.txtDetails);
            cardContent = (LinearLayout) itemView.findViewById(R.id.card_content);
            itemView.setOnClickListener(this);
        }

        public void bindText(CharSequence txt){
            txtDetails.setText(txt);
        }

        @Override
        public void onClick(View v) {

            // This cast needs cardContent's parent in the inflated layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams)cardContent.getLayoutParams();

            // Any height other than WRAP_CONTENT, including the 200 dp set below, counts as the
            // fixed state, so the next tap switches it back to WRAP_CONTENT.
            if(layoutParams.height == FrameLayout.LayoutParams.WRAP_CONTENT) {

                // Layout params take pixels, so the 200 dp value is passed through
                // DimenUtils.convertDpToPixel with the view's context first.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        DimenUtils.convertDpToPixel(200, v.getContext()));

                cardContent.setLayoutParams(params);

            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                cardContent.setLayoutParams(params);
            }

            cardContent.requestLayout();

        }
    }

    /**
     * Adds a tinted header text above the highlighted text; text binding and tap resizing come
     * from HighlightedTextCardHolder.
     */
    public class HeaderCardHolder extends HighlightedTextCardHolder {

        protected TextView headerTxt;

        public HeaderCardHolder(View itemView) {
            super(itemView);
            headerTxt = (TextView) itemView.findViewById(R.id.header_text);
        }

        public void bindHeader(CharSequence txt) {
            headerTxt.setText(txt);
        }

        /**
         * Tints the header background using SRC_ATOP, so the color shows only where the drawable
         * is opaque. The drawable is made mutable first, so other headers keep their own colour.
         */
        @SuppressLint("NewApi")
        public void tintHeader(int transparentcolor){

           Drawable d = headerTxt.getBackground().mutate();
           d.setColorFilter(transparentcolor, PorterDuff.Mode.SRC_ATOP);


           // setBackground exists only from API 16, so older devices fall back to the deprecated
           // setBackgroundDrawable; the SuppressLint annotation silences the lint warning for this
           // guarded call.
           if (Build.VERSION.SDK_INT < 16) {
                headerTxt.setBackgroundDrawable(d);
            } else {
                headerTxt.setBackground(d);
            }

        }

    }

    /**
     * Draws a tag cloud in a WebView from a bundled HTML page, beneath the tinted header it
     * inherits.
     */
    public class HeaderCloudCardHolder extends HeaderCardHolder {

        protected WebView cloudView;

        public HeaderCloudCardHolder(View itemView) {
            super(itemView);
            cloudView = (WebView) itemView.findViewById(R.id.cloudView);
            // JavaScript must be on because bindCloud injects javascript: URLs that call functions
            // defined in the loaded page.
            cloudView.getSettings().setJavaScriptEnabled(true);
            cloudView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            cloudView.setWebChromeClient(new WebChromeClient());
            // Overview mode together with a wide viewport makes the page zoom out to fit the
            // card's width.
            cloudView.getSettings().setLoadWithOverviewMode(true);
            cloudView.getSettings().setUseWideViewPort(true);

        }

        // Escapes a value so it stays inside a single-quoted JavaScript string literal
        protected String escapeJs(String value) {
            if (value == null) {
                return null;
            }
            return value.replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r");
        }

        /**
         * The client is set before the load starts so that its onPageFinished runs for this page;
         * each bind replaces the client, so a recycled holder draws the tag cloud of its current
         * card and not that of an earlier one.
         */
        public void bindCloud(final String tagCloud) {
            cloudView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Escaping stops a quote or newline in the data from ending the string literal
                    // early; for example, it's is passed on as it\'s.
                    view.loadUrl("javascript:drawCloud('" + escapeJs(tagCloud) + "');");
                }
            });

            cloudView.loadUrl("file:///android_asset/wordcloud.html");
        }

    }

    /**
     * Loads the same page as the cloud card but calls the page's bubble function instead of
     * drawCloud.
     */
    public class HeaderBubbleCardHolder extends HeaderCloudCardHolder {

        public HeaderBubbleCardHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindCloud(final String tagBubble) {
            cloudView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.loadUrl("javascript:bubble('" + escapeJs(tagBubble) + "');");
                }
            });

            cloudView.loadUrl("file:///android_asset/wordcloud.html");
        }
    }

    /**
     * Repeats the header binding and tinting of HeaderCardHolder on top of the table holder, since
     * a class can extend only one superclass.
     */
    public class HeaderTableCardHolder extends TableCardHolder {

        private TextView headerTxt;

        public HeaderTableCardHolder(View itemView) {
            super(itemView);
            headerTxt = (TextView) itemView.findViewById(R.id.header_text);
        }

        public void bindHeader(CharSequence txt) {
            headerTxt.setText(txt);
        }

        @SuppressLint("NewApi")
        public void tintHeader(int transparentcolor){

            // mutate keeps the colour filter on this header's own drawable; SRC_ATOP paints the
            // colour only where the drawable is opaque, so its shape and transparency are kept.
            Drawable d = headerTxt.getBackground().mutate();
            d.setColorFilter(transparentcolor, PorterDuff.Mode.SRC_ATOP);


            // Same API 16 split as in HeaderCardHolder, guarded so the lint suppression is sound.
            if (Build.VERSION.SDK_INT < 16) {
                headerTxt.setBackgroundDrawable(d);
            } else {
                headerTxt.setBackground(d);
            }

        }

    }

    /**
     * Fills a TableLayout with one bold header row and one row per data list, and toggles the card
     * height on tap.
     */
    public class TableCardHolder extends CardViewHolder implements View.OnClickListener {

        private TableLayout tableLayout;
        private LinearLayout cardContent;

        public TableCardHolder(View itemView) {
            super(itemView);
            tableLayout = (TableLayout) itemView.findViewById(R.id.tableLayout);
            cardContent = (LinearLayout) itemView.findViewById(R.id.card_content);
            itemView.setOnClickListener(this);
        }

        public void bindTable(ArrayList<String> headers, ArrayList<ArrayList<String>> rows){
            // Holders are recycled, so the rows of the previously bound card must be removed
            // before the new ones are added.
            tableLayout.removeAllViews();
            bindHeaders(headers);
            bindRows(rows);
        }

        private void bindHeaders(ArrayList<String> headers) {

            Context context = tableLayout.getContext();
            TableRow row = new TableRow(context);

            // One bold cell per header; an empty list still adds an empty header row.
            for(String h: headers){
                TextView tv = new TextView(context);
                tv.setText(h);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                row.addView(tv);
            }

            // After removeAllViews, index 0 is also the end, so the header row sits above every
            // data row that bindRows adds afterwards.
            tableLayout.addView(row, 0);
        }

        private void bindRows(ArrayList<ArrayList<String>> rows) {

            Context context = tableLayout.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TableRow row;

            for(ArrayList<String> r : rows){
                // Inflating with tableLayout as parent but attachToRoot false gives the row layout
                // params that suit a TableLayout without adding it yet; it is added once its cells
                // are in.
                row = (TableRow) inflater.inflate(R.layout.output_table_row, tableLayout, false);
                for(String s : r) {
                    TextView textView = new TextView(context);
                    textView.setText(s);
                    row.addView(textView);

                    // The check uses this row's own size, so rows in one table can differ: a
                    // two-cell row centers both cells, while a three-cell row keeps the default
                    // gravity.
                    if(r.size() <= 2) {
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                }

                tableLayout.addView(row);
            }
        }

        /**
         * Same toggle between WRAP_CONTENT and 200 dp as in HighlightedTextCardHolder, applied to
         * the table's content area.
         */
        @Override
        public void onClick(View v) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams)cardContent.getLayoutParams();

            if(layoutParams.height == FrameLayout.LayoutParams.WRAP_CONTENT) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        DimenUtils.convertDpToPixel(200, v.getContext()));

                cardContent.setLayoutParams(params);

            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                cardContent.setLayoutParams(params);
            }

            cardContent.requestLayout();

        }
    }
}
