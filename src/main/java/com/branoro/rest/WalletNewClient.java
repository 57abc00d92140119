/*
 * Retrofit declarations of wallet endpoints and their reply types. Four calls return a Call to
 * execute or enqueue; the opening call returns an Observable to subscribe to instead.
 */
package com.branoro.rest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Wallet calls: the RSA signing of an MD5 sign, the login tokens of the old wallet and the
 * opening of the new wallet node.
 */
public interface WalletNewClient {

    /**
     * The sign travels in the query string, not the body.
     */
    @POST("wallet/rsa/sign")
    Call<RSAResult> getRSAData(@Query("sign") String sign);

    /**
     * Each map entry becomes one form field. The three token calls share TokenResult.
     */
    @FormUrlEncoded
    @POST("wallet/auth/token")
    Call<TokenResult> getToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("wallet/auth/newToken")
    Call<TokenResult> getNewWalletToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("wallet/redPacket/token")
    Call<TokenResult> getNewRedPacketToken(@FieldMap Map<String, String> params);

    /**
     * The map is sent as the request body, serialized by the Retrofit instance's converter.
     */
    @POST("wallet/open")
    Observable<OpenResult> req(@Body Map<String, String> params);

    class RSAResult {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    class TokenResult {
        private String token;
        private String result_code;
        private String result_msg;

        public String getToken() {
            return token;
        }

        public String getResult_code() {
            return result_code;
        }

        public String getResult_msg() {
            return result_msg;
        }
    }

    /**
     * Public fields, read directly by callers.
     */
    class OpenResult {
        public Data data;

        public static class Data {
            public String url;
            public String param;
        }
    }
}
