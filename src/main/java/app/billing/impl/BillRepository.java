/*
 * Builds the paged POST request for bill records and flattens each fetched page into one list in
 * which a month header item comes before the first bill of each new month. The month last seen is
 * kept in lastBillDate across calls, so pages must be grouped in order. Page 1 clears it and
 * starts again.
 */
package app.billing.impl;

import com.hyphenate.easeui.utils.QDateUtils;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.BillBean;
import com.quanevik.qzbt.bean.BillMonthBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.billing.BillApi;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillRepository implements BillApi {

    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat monthFormat;

    /**
     * Date of the bill that opened the current month header. It carries over between pages, so a
     * month that spans two pages gets only one header.
     */
    public Date lastBillDate;

    public BillRepository() {
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    }

    @Override public PostRequest<BaseListResopone<BillBean>> createBillRequest(int page) {
        PostRequest<BaseListResopone<BillBean>> request = new PostRequest<>("https://app.example/api/traderecord/findbyall");
        // Each page asks for 20 records, and the page number is passed through unchanged.
        return request.params("page", page)
                .params("size", 20);
    }

    @Override public List<MultiItemEntity> groupByMonth(List<BillBean> beans, int page) {
        final List<MultiItemEntity> result = new ArrayList<>();
        if (beans.isEmpty()) {
            return result;
        }

        boolean sameMonth;
        Date date;
        if (page == 1) {
            lastBillDate = null;
        }

        try {
            for (int i = 0; i < beans.size(); i++) {
                date = dateTimeFormat.parse(beans.get(i).getAddtime());
                // A header is added when there is no earlier date or the month has changed. For
                // example, bills from months A, A, B give header, bill, bill, header, bill.
                sameMonth = lastBillDate != null && QDateUtils.isSameMonth(lastBillDate, date);
                if (!sameMonth) {
                    lastBillDate = dateTimeFormat.parse(beans.get(i).getAddtime());
                    String month = monthFormat.format(lastBillDate);
                    BillMonthBean billMonth = new BillMonthBean();
                    // The header's income and expense figures are read from the first bill of the
                    // month, not summed over its bills.
                    billMonth.setIncome(beans.get(i).getEarnmonth());
                    billMonth.setOut(beans.get(i).getExpendmonth());
                    billMonth.setTime(month);
                    result.add(billMonth);
                    result.add(beans.get(i));
                } else {
                    result.add(beans.get(i));
                }
            }
        } catch (ParseException e) {
            // grouping stops at the first unparsable date
        }

        // After a parse failure, items added before the bad date are still returned and the rest
        // of the page is dropped.
        return result;
    }
}
