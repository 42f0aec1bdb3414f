/*
 * Fetches talent data over Retrofit and passes the outcome to caller-supplied listeners: radiko
 * programs, TV programs and a talent profile, each through its own callback interface. Each load
 * method builds a call from GgmRequest, enqueues it and returns at once, so the result arrives
 * later through onLoaded or onFailed. Transport failures, and for the two program loads a response
 * without a body, are turned into GgmError2 by EpgUtils.toGgmError. The TV load reads the area
 * code and CS type from UserSettingAgent to choose its request parameter and endpoint. One shared
 * instance is exposed through getInstance.
 */
package jp.co.miletro.ggm.android.agent;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.talent.Talent;
import jp.co.miletro.ggm.android.model.talent.TalentPrograms;
import jp.co.miletro.ggm.android.model.talent.TalentRadikoPrograms;
import jp.co.miletro.ggm.android.network.GgmRequest;

import logging.ErrorLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalentAgent {

    /**
     * Created eagerly when the class loads; the class has no other fields, so this one instance
     * carries no per-call state between loads.
     */
    private static final TalentAgent INSTANCE = new TalentAgent();

    public static TalentAgent getInstance(){
        return INSTANCE;
    }

    /**
     * For each of the three interfaces, one load calls exactly one of the two methods, and only
     * when a listener was passed; with a null listener the request still runs but its outcome is
     * dropped.
     */
    public interface ITalentAgentRadikoEventsCallbacks{
        void onLoaded(TalentRadikoPrograms radikoPrograms);
        void onFailed(GgmError2 error);
    }

    public interface ITalentAgentProfileCallbacks {
        void onLoaded(Talent talent);
        void onFailed(GgmError2 error);
    }

    public interface ITalentAgentEventsCallbacks{
        void onLoaded(TalentPrograms talentPrograms);
        void onFailed(GgmError2 error);
    }


    /**
     * Requests radiko programs for data, tagged with the user's id and the fixed SI type "radiko".
     * A response whose body is null, for example a non-2xx status, is reported through onFailed
     * with an exception text such as "HTTP 404". Unlike the TV load, nothing is sent to
     * ErrorLogger on either failure path here.
     */
    public void loadRadikoPrograms(String data, ITalentAgentRadikoEventsCallbacks talentAgentEventsCallbacks){

        final String userId = AbstractDecoder.getOrCreateUserId();
        final String siType = "radiko";

        Call<TalentRadikoPrograms> iTalentProgramRadikoCall = GgmRequest.iTalentProgramsRadikoApi.fetchRadikoPrograms(userId, data, siType);
        iTalentProgramRadikoCall.enqueue(new Callback<TalentRadikoPrograms>() {
            @Override
            public void onResponse(Call<TalentRadikoPrograms> call, Response<TalentRadikoPrograms> response) {
                if(response.body()!=null){

                    new TalentRadikoPrograms();
                    TalentRadikoPrograms body = response.body();

                    if(talentAgentEventsCallbacks!=null){
                        talentAgentEventsCallbacks.onLoaded(body);
                    }

                } else if(talentAgentEventsCallbacks!=null){
                    // Only the status code is kept in the message; the error body of the response
                    // is not read.
                    final GgmError2 error = EpgUtils.toGgmError(new Exception("HTTP " + response.code()));
                    talentAgentEventsCallbacks.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<TalentRadikoPrograms> call, Throwable t) {
                if(talentAgentEventsCallbacks!=null){
                    final GgmError2 error = EpgUtils.toGgmError(t);
                    talentAgentEventsCallbacks.onFailed(error);
                }

            }
        });


    }

    /**
     * Loads TV programs for data in the user's area. The area code is mapped to the ch parameter,
     * and the CS SI type chooses between the CSP endpoint and the regular one. Both calls share
     * one callback that logs every failure through ErrorLogger before reporting it.
     */
    public void loadTvPrograms(String data, ITalentAgentEventsCallbacks talentAgentEventsCallbacks){
        final int area = UserSettingAgent.getInstance().getAreaCode();
        // Translate the user's area code into the number sent with the request; unknown areas send 0.
        int ch = 0;
        // Worked example: area 13 sets ch to 22 and area 1 sets it to 10, while area 2 has no
        // case, so ch stays 0 and that 0 is still sent with the request.
        switch (area){
            case 1:
                ch = 10;
                break;
            case 3:
                ch = 12;
                break;
            case 6:
                ch = 16;
                break;
            case 8:
                ch = 11;
                break;
            case 9:
                ch = 13;
                break;
            case 10:
                ch = 14;
                break;
            case 12:
                ch = 15;
                break;
            case 13:
                ch = 22;
                break;
            case 16:
                ch = 20;
                break;
            case 19:
                ch = 17;
                break;
            case 22:
                ch = 18;
                break;
            case 25:
                ch = 19;
                break;
            case 28:
                ch = 21;
                break;
            case 31:
                ch = 26;
                break;
            case 33:
                ch = 28;
                break;
            case 35:
                ch = 25;
                break;
            case 37:
                ch = 29;
                break;
            case 40:
                ch = 27;
                break;
            case 42:
                ch = 23;
                break;
            case 45:
                ch = 24;
                break;
            case 50:
                ch = 32;
                break;
            case 51:
                ch = 30;
                break;
            case 56:
                ch = 31;
                break;
            case 58:
                ch = 37;
                break;
            case 60:
                ch = 34;
                break;
            case 62:
                ch = 36;
                break;
            case 64:
                ch = 39;
                break;
            case 67:
                ch = 35;
                break;
            case 73:
                ch = 33;
                break;
            case 76:
                ch = 38;
                break;
            case 79:
                ch = 45;
                break;
            case 81:
                ch = 41;
                break;
            case 84:
                ch = 40;
                break;
            case 85:
                ch = 42;
                break;
            case 91:
                ch = 44;
                break;
            case 93:
                ch = 43;
                break;
            case 95:
                ch = 49;
                break;
            case 96:
                ch = 48;
                break;
            case 98:
                ch = 47;
                break;
            case 101:
                ch = 46;
                break;
            case 105:
                ch = 50;
                break;
            case 109:
                ch = 53;
                break;
            case 110:
                ch = 52;
                break;
            case 112:
                ch = 51;
                break;
            case 116:
                ch = 54;
                break;
            case 117:
                ch = 55;
                break;
            case 120:
                ch = 63;
                break;
            case 122:
                ch = 61;
                break;
            case 123:
                ch = 57;
                break;
            case 126:
                ch = 56;
                break;
            case 127:
                ch = 60;
                break;
            case 129:
                ch = 59;
                break;
            case 131:
                ch = 58;
                break;
            case 134:
                ch = 62;
                break;
        }

        // Read once before enqueueing, so a setting changed while the call is in flight has no
        // effect on the endpoint or the flag already chosen.
        boolean isCsp = UserSettingAgent.getInstance().getCsSiType() == SiType.CSP;

        // Built once so that both endpoint branches report through the same success and failure
        // logic.
        Callback<TalentPrograms> programCallback = new Callback<TalentPrograms>() {
            @Override
            public void onResponse(Call<TalentPrograms> call, Response<TalentPrograms> response) {
                if(response.body()!=null){

                    new TalentPrograms();
                    TalentPrograms body = response.body();

                    if(talentAgentEventsCallbacks!=null){
                        talentAgentEventsCallbacks.onLoaded(body);
                    }

                } else {
                    // A missing body is wrapped in an exception carrying the HTTP status, so it is
                    // logged and converted the same way as a transport failure in onFailure.
                    final Exception t = new Exception("HTTP " + response.code());
                    ErrorLogger.logError(t);
                    if(talentAgentEventsCallbacks!=null){
                        final GgmError2 error = EpgUtils.toGgmError(t);
                        talentAgentEventsCallbacks.onFailed(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<TalentPrograms> call, Throwable t) {
                ErrorLogger.logError(t);
                if(talentAgentEventsCallbacks!=null){
                    final GgmError2 error = EpgUtils.toGgmError(t);
                    talentAgentEventsCallbacks.onFailed(error);
                }
            }
        };

        if (isCsp) {
            // In this branch isCsp is always true, so the CSP endpoint is always sent true as its
            // flag.
            Call<TalentPrograms> iTalentProgramCall = GgmRequest.iTalentProgramsApi.fetchTvProgramsCsp(data, ch, isCsp);
            iTalentProgramCall.enqueue(programCallback);
        }else {
            Call<TalentPrograms> iTalentProgramCall = GgmRequest.iTalentProgramsApi.fetchTvPrograms(data, ch);
            iTalentProgramCall.enqueue(programCallback);
        }
    }

    /**
     * Fetches a talent profile by name. Only transport failures reach onFailed; any HTTP response,
     * including an error status, goes to onLoaded with response.body(). Retrofit leaves that body
     * null for unsuccessful responses, so listeners must accept a null Talent.
     */
    public void loadTalent(String name, ITalentAgentProfileCallbacks talentAgentProfileCallbacks){

        Call<Talent> iTalentCall = GgmRequest.iTalentApi.fetchTalent(name);
        iTalentCall.enqueue(new Callback<Talent>() {
            @Override
            public void onResponse(Call<Talent> call, Response<Talent> response) {
                if(talentAgentProfileCallbacks !=null){
                    Talent body = response.body();
                    talentAgentProfileCallbacks.onLoaded(body);
                }
            }

            @Override
            public void onFailure(Call<Talent> call, Throwable t) {
                // Logging happens before the listener check, so a failure is recorded even when no
                // listener was given.
                ErrorLogger.logError(t);
                if(talentAgentProfileCallbacks !=null){
                    final GgmError2 error = EpgUtils.toGgmError(t);
                    talentAgentProfileCallbacks.onFailed(error);
                }
            }
        });

    }

}
