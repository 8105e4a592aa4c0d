package com.galvelor.publicexpress.presenter.wallet;

import com.galvelor.publicexpress.bean.wallet.MoneyLogDto;
import com.galvelor.publicexpress.bean.wallet.MyWalletInfoDto;
import com.galvelor.publicexpress.model.order.wallet.WalletModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.AccountMoneyView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Each log type keeps its own page counter, so loading more of one type is not affected by
 * refreshing another.
 */
public class WalletPresenterImpl {
    private String TAG = "WalletPresenterImpl";
    /**
     * The page last requested. getInitMoneyLog sets it to 1, and getMoneyMoreLog to the next page
     * of its type before each request.
     */
    int page = 1;
    int pageSize = 10;
    private Map<Integer, Integer> pages = new HashMap<Integer, Integer>();
    private WalletModelImpl myWalletModel;
    private AccountMoneyView accountMoneyView;
    public WalletPresenterImpl(AccountMoneyView activity) {
        this.accountMoneyView = activity;
        myWalletModel = new WalletModelImpl(activity);
    }
    /**
     * request wallet info
     */
    public void getWalletInfo() {
        Map<String, String> requestMap = new PostParams();
        myWalletModel.getWalletInfo(requestMap, new BaseOnListener() {

                    @Override
                    public void onSuccess(Object response) {
                        MyWalletInfoDto myWalletInfoDto = (MyWalletInfoDto) response;

                        // Assumes res is present on ret 1. Money and point become text through +
                        // "".
                        switch (myWalletInfoDto.getRet()) {
                            case 1:
                                accountMoneyView.showAccountMoney(myWalletInfoDto.getRes().getMoney()+"");
                                accountMoneyView.showAccountGrade(myWalletInfoDto.getRes().getPoint()+"");
                                break;

                            // ret 0 and unknown codes leave the shown balance unchanged.
                            case 0:
                                break;
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        Log.d(TAG, "onError");
                    }

                }
        );
    }

    /**
     * request myLogList
     */
    public void refreshMoneyLog(final Integer type) {

        // A refresh is the same as the first load, so page goes back to 1.
        getInitMoneyLog(type);
    }

    /**
     * request myLogList
     */
    public void getInitMoneyLog(final Integer type) {
        // The reset must come before the params are built so the request asks for page 1. For
        // example, after pages 1 to 3, a refresh sends 1 and the next load-more sends 2.
        page = 1;// init page
        pages.put(type, page);
        // The system language is sent only with this first-page request. The load-more request
        // omits it.
        Map<String, String> requestMap = new PostParams().with("page", "" + page).with("type", type).with("pageSize", "" +pageSize).with("language", BaseUtils.getSystemLanguage());

        myWalletModel.getMoneyLog(requestMap, new BaseOnListener() {
                    @Override
                    public void onPreExecute() {
                        Log.d(TAG, "onPreExecute");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        MoneyLogDto moneyLogDto = (MoneyLogDto) response;
                        Log.d(TAG, "onSuccess");
                        switch (moneyLogDto.getRet()) {
                            case 1:
                                // type is unboxed for these comparisons, so a null type throws
                                // NullPointerException. A type outside 0 to 2 updates nothing.
                                if (type == 0) {
                                    //全部明细
                                    accountMoneyView.showAccountAllDetail(moneyLogDto.getRes().getMoneyLog());
                                } else if (type == 2){
                                    //支出明细
                                    accountMoneyView.showAccountExpenseDetail(moneyLogDto.getRes().getMoneyLog());

                                } else if (type == 1) {
                                    //入账明细
                                    accountMoneyView.showAccountIncomeDetail(moneyLogDto.getRes().getMoneyLog());
                                }
                                break;

                            case 0:
                                break;
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        Log.d(TAG, "onError");
                    }
                }
        );

    }

    /**
     * request myLogList
     */
    public void getMoneyMoreLog(final Integer type) {
        // The type's counter advances before sending, so 1 becomes 2. A failed request rolls
        // it back, so the next call asks for the same page again.
        Integer lastPage = pages.get(type);
        page = (lastPage == null ? 1 : lastPage) + 1;
        pages.put(type, page);
        final int requestedPage = page;
        Map<String, String> requestMap = new PostParams().with("page", page).with("type", type).with("pageSize", "" +pageSize);
        myWalletModel.getMoneyLog(requestMap, new BaseOnListener() {
                    @Override
                    public void onPreExecute() {
                        Log.d(TAG, "onPreExecute");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        MoneyLogDto moneyLogDto = (MoneyLogDto) response;
                        Log.d(TAG, "onSuccess");
                        switch (moneyLogDto.getRet()) {
                            case 1:
                                // Same type routing as the first load, but into the showMore
                                // methods.
                                if (type == 0) {
                                    //全部明细
                                    accountMoneyView.showMoreAccountAllDetail(moneyLogDto.getRes().getMoneyLog());
                                } else if (type == 2){
                                    //支出明细
                                    accountMoneyView.showMoreAccountExpenseDetail(moneyLogDto.getRes().getMoneyLog());

                                } else if (type == 1) {
                                    //入账明细
                                    accountMoneyView.showMoreAccountIncomeDetail(moneyLogDto.getRes().getMoneyLog());
                                }
                                break;

                            case 0:
                                break;
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        // Failure is only logged and the view is not told. The type's page is rolled back.
                        Log.d(TAG, "onError");
                        Integer currentPage = pages.get(type);
                        if (currentPage != null && currentPage == requestedPage) {
                            pages.put(type, requestedPage - 1);
                        }
                    }
                }
        );
    }

    /**
     * refresh All Detail money log
     */
    public void getAllMoneyLog() {
        // Type codes are 0 all, 1 income and 2 expense, matching the branches in getInitMoneyLog.
        getInitMoneyLog(0);
    }

    /**
     * refresh In Detail money log
     */
    public void getIncomeMoneyLog() {
        getInitMoneyLog(1);
    }

    /**
     * refresh  out Detail money log
     */
    public void getExpenseMoneyLog() {
        getInitMoneyLog(2);
    }

    /**
     * load more All Detail money log
     */
    public void getMoreAllMoneyLog() {
        // These use the same codes, each with its own page counter.
        getMoneyMoreLog(0);
    }

    /**
     * load more In Detail money log
     */
    public void getMoreIncomeMoneyLog() {
        getMoneyMoreLog(1);
    }

    /**
     * load more  out Detail money log
     */
    public void getMoreExpenseMoneyLog() {
        getMoneyMoreLog(2);
    }


}
