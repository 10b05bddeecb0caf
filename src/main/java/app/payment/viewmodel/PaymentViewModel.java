package app.payment.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cylenor.data.Resource;
import com.cylenor.data.ServerApi;
import com.cylenor.data.model.PayListBean;
import com.cylenor.data.model.WalletBean;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class PaymentViewModel extends ViewModel {
    /**
     * Continuation-passing form of a suspending call. The Object result is either the Resource or
     * the coroutine suspension marker.
     */
    public final Object fetchPayList(String userId, String type, Continuation<? super Resource<? extends List<PayListBean>>> continuation) {
        return ServerApi.INSTANCE.obtain().getPayList(userId, type, continuation);
    }

    public final Object fetchWalletInfo(String userId, Continuation<? super Resource<WalletBean>> continuation) {
        return ServerApi.INSTANCE.obtain().getWalletInfo(userId, continuation);
    }
}
