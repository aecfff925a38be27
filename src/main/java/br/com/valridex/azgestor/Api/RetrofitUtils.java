/*
 * Calls two REST services through Retrofit and turns schedule data into BkpAgendamento objects for
 * display. The constructor picks the base URL for the single Retrofit instance, so getInfoContrato
 * needs an instance built for the contract service; the schedule methods work on lists the caller
 * already fetched. getListScheduleBackups maps a whole list, while getSchedule picks the one
 * schedule that most recently came due by the device clock. Both grade done backups by duration
 * through getStatusImg into status 1, 2 or 3, which the adapters show as text and icons.
 */
package br.com.valridex.azgestor.Api;

import br.com.valridex.azgestor.pojo.BkpAgendamento;
import br.com.valridex.azgestor.pojo.Contract;
import br.com.valridex.azgestor.pojo.Schedule;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    private static final String URLContrato = "http://contract.api.service.example/contracts/customers/";
    private static final String URL = "http://contract.api.service.example";
    private static final String PORT = "29201";

    private static final String URLBKP = "http://backup.api.service.example";
    private static final String URLAgendamentoContrato = "http://backup.api.service.example/contracts/{0}/schedules";
    private static final String URLContratoBackups = "http://backup.api.service.example/contracts/schedules/{0}/backups";
    private static final String PORTBKP = "29203";

    private static final String URLTest = "192.168.1.64";
    /**
     * Kept across calls: when nothing matches, getInfoContrato returns it unchanged. So a later
     * call with no backup contract returns the id found earlier on the same instance, or the empty
     * string at first.
     */
    private String retorno = "";

    /**
     * Left null when servico is neither 1 nor 2, so any later create call on it throws
     * NullPointerException.
     */
    public Retrofit retrofit;

    /**
     * servico 1 selects the contract service and 2 the backup service. Each base URL can be
     * replaced through a JVM system property, and Gson maps the JSON bodies.
     */
    public RetrofitUtils(int servico) {
        switch (servico) {
            case 1:
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("azgestor.url.contratos", "http://contract.api.service.example"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                break;
            case 2:
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("azgestor.url.backup", "http://backup.api.service.example"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                break;
        }
    }

    /**
     * *********************CONTRATO SERVIÇO********************************
     */
    public String getInfoContrato(String CodCliente) throws IOException {
        // Retrofit builds an implementation of the interface here; paths resolve against the base
        // URL chosen in the constructor.
        iServiceDadosRetrofit serviceDadosRetrofit = retrofit.create(iServiceDadosRetrofit.class);

        Call<List<Contract>> contratoCall = serviceDadosRetrofit.getInformacaoContrato(CodCliente);

        // The request runs on the calling thread, so the value returned is this call's; a network
        // failure is thrown to the caller.
        Response<List<Contract>> response = contratoCall.execute();
        // A non-2xx reply or a null body skips the loop and leaves retorno as it was.
        if ((response.isSuccessful()) && (response.body() != null)) {

            List<Contract> lista = response.body();
            for (int i = 0; i < lista.size(); i++) {
                Contract contrato = lista.get(i);
                /**
                 *     Regra: Navegar pela lista de contratos e persistir o id do último
                 *               contrato de backup encontrado.
                 *               contrato: Iaas + Backup = 95
                 *                codigo: Backup = 93
                 */
               if ((contrato.getProduct().equals("93")) || (contrato.getProduct().equals("95")) ) {
                    retorno = contrato.getId();
                }
            }
        }

        return retorno;
    }

    /**
     * *********************BACKUPS CONTRATO********************************
     */
    public List<BkpAgendamento> getListScheduleBackups(List<Schedule> listSchedules, int tipo) {
        // In weekly mode (tipo 1) the weekday, hour and minute are copied; any other tipo reads
        // one run time from getScheduleTime. Any unchecked failure, such as a null field or a
        // non-numeric status or duration, is caught below, and the whole result becomes null
        // rather than a partial list.
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            SimpleDateFormat formatterData = new SimpleDateFormat("dd/MM/yyyy");
            // The 'Z' is matched as a literal character, so the time is read in the device's
            // default zone and not converted from UTC.
            SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm:ss");

            List<BkpAgendamento> listBkpAgendamento = new ArrayList<BkpAgendamento>();

            for (int i = 0; i < listSchedules.size(); i++) {
                Schedule schedule = listSchedules.get(i);
                BkpAgendamento bkpAgendamento = new BkpAgendamento();
                // Entries with status -5 are skipped before any of their fields are read.
                if (!(schedule.getStatus().equals("-5"))) {
                    bkpAgendamento.setsIdAgendamento(schedule.getId());
                    bkpAgendamento.setsStatus(schedule.getStatus());

                    if (tipo == 1) {
                        bkpAgendamento.setsDiaSemana(schedule.getWeekday());
                        bkpAgendamento.setsHora(schedule.getHour());
                        bkpAgendamento.setsMinuto(schedule.getMinute());
                    } else {
                        Calendar c = Calendar.getInstance();
                        try {
                            // The run time is parsed twice, once for the date text and once for
                            // the hour. A ParseException only prints a trace, leaving those fields
                            // unset and the Calendar at the current time.
                            bkpAgendamento.setSData(formatterData.format(sdfData.parse(schedule.getScheduleTime()).getTime()));
                            bkpAgendamento.setsHora(sdfHora.format(sdfData.parse(schedule.getScheduleTime()).getTime()));
                            // Re-parsing the date text drops the time of day before the Calendar
                            // works out the weekday.
                            c.setTime(new Date(formatterData.parse(bkpAgendamento.getSData()).getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Stored as Calendar's value, 1 for Sunday to 7 for Saturday.
                        bkpAgendamento.setsDiaSemana(Integer.toString(c.get(Calendar.DAY_OF_WEEK)));
                        bkpAgendamento.setsFail(schedule.getLastFail());
                    }

                    // Pads single digits for display, so 9 becomes 09.
                    if (bkpAgendamento.getsHora().length() == 1) {
                        bkpAgendamento.setsHora("0" + bkpAgendamento.getsHora());
                    }
                    if (bkpAgendamento.getsMinuto().length() == 1) {
                        bkpAgendamento.setsMinuto("0" + bkpAgendamento.getsMinuto());
                    }

                    // getStatusImg compares this value with 43200 and 86400, the seconds in 12 and
                    // 24 hours.
                    bkpAgendamento.setsIntervalo(schedule.getDuration());
                    bkpAgendamento.setsStatus(schedule.getStatus());
                    // Only status 1 with a non-zero duration is graded and given start and end
                    // times; status 1 with duration 0 stays 1 with no times.
                    if (Integer.parseInt(bkpAgendamento.getsStatus()) == 1) {
                        if (!(Long.parseLong((bkpAgendamento.getsIntervalo())) == 0)) {
                            bkpAgendamento.setsStatus(getStatusImg(bkpAgendamento.getsIntervalo()));

                            try {
                                if ((Integer.parseInt(bkpAgendamento.getsStatus()) == 1) || (Integer.parseInt(bkpAgendamento.getsStatus()) == 2) || (Integer.parseInt(bkpAgendamento.getsStatus()) == 3)) {
                                    bkpAgendamento.setsDataInicio(df.format(sdfData.parse(schedule.getDateStart()).getTime()));
                                    // This holds for every graded status, because 2 and 3 need a
                                    // duration above 43200, so the end time is always filled along
                                    // with the start.
                                    if ((bkpAgendamento.getsStatus().equals("1")) || (Long.parseLong((bkpAgendamento.getsIntervalo())) > 0)) {
                                        bkpAgendamento.setsDataFim(df.format(sdfData.parse(schedule.getDateStatus()).getTime()));
                                    }
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // In weekly mode every non-done status becomes 4; otherwise only positive
                        // ones do. For example, status 0 becomes 4 with tipo 1 but stays 0 with
                        // tipo 2.
                        if ((Integer.parseInt(bkpAgendamento.getsStatus()) > 0) || (tipo == 1)) {
                            bkpAgendamento.setsStatus("4");
                        }
                    }
                    // Weekly mode keeps every entry; other modes keep only entries whose final
                    // status is positive, so a status 0 run is left out.
                    if ((Integer.parseInt(bkpAgendamento.getsStatus()) > 0) || (tipo == 1)) {
                        listBkpAgendamento.add(bkpAgendamento);
                    }
                }
            }
            return listBkpAgendamento;
        } catch (Exception ex) {
            ex.printStackTrace();
            // A null result means the mapping failed, so callers must handle null.
            return null;
        }

    }

    /**
     * *********************AGENDAMENTO ONLINE********************************
     */
    public BkpAgendamento getSchedule(List<Schedule> listSchedules) {
        // Picks the schedule whose time most recently passed. Today's entries are checked against
        // the current hour and minute first, then earlier weekdays, one per pass. The device clock
        // and default time zone decide what counts as today and now.
        try {
            Boolean resultado = false;
            BkpAgendamento bkpAgendamento = new BkpAgendamento();
            Calendar c = Calendar.getInstance();
            // Calendar numbers Sunday as 1, so subtracting one gives 0 for Sunday through 6 for
            // Saturday, the numbering compared with getWeekday.
            int diaSemAtun = c.get(Calendar.DAY_OF_WEEK) -1;

            java.util.Date Hora = c.getTime();

            SimpleDateFormat formatoHora = new SimpleDateFormat("HH");
            SimpleDateFormat formatoMinuto = new SimpleDateFormat("mm");

            String horaAtual = formatoHora.format(Hora);
            String minutoAtual = formatoMinuto.format(Hora);

            // Counts full passes over the list; each pass looks one weekday further back
            int rControleloop = 0;
            // Loops until a match is found or the whole week was looked at; an empty list or one
            // with no schedule on any weekday gives the default object (status "0").
            while (!resultado && rControleloop < 7 && listSchedules.size() > 0){
                for (int i = 0; i < listSchedules.size(); i++) {

                    Schedule schedule = listSchedules.get(i);
                    // Pass 0 does not stop at a match, so when several entries fall on today, the
                    // last one in list order sets the result. No sorting is done, so "previous"
                    // below means previous in the caller's order.
                    if (rControleloop == 0) {
                         if (Integer.parseInt(schedule.getWeekday()) == diaSemAtun) {

                             // Due now if the hour matches and the minute is at or before the
                             // current one. For example, at 14:30 an entry at 14:15 matches, and
                             // so does any entry at hour 13 or earlier.
                             if ((Integer.parseInt(schedule.getHour()) == Integer.parseInt(horaAtual)) && (Integer.parseInt(schedule.getMinute()) <= Integer.parseInt(minutoAtual))) {
                                    bkpAgendamento = getObjAgendamento(schedule);
                               }
                            else if (Integer.parseInt(schedule.getHour()) < Integer.parseInt(horaAtual))
                                {
                                    bkpAgendamento = getObjAgendamento(schedule);
                                }
                             else {
                                // When today's entry is still ahead, the previous list entry is
                                // used; at index 0 that is the last entry of the list.
                                schedule = listSchedules.get(i > 0 ? i - 1 : listSchedules.size() - 1);

                                bkpAgendamento = getObjAgendamento(schedule);

                            }
                             resultado = true;
                         }
                    }

                    if (!resultado) {

                        // Later passes look for weekday diaSemAtun minus the pass number. The
                        // first match ends the search, because later entries in that pass skip
                        // this block.
                        if (rControleloop > 0) {

                            // Once the backward offset passes Sunday, it goes on from Saturday
                            // (6) of the week before; the offset keeps counting the passes.
                            if ((diaSemAtun - rControleloop) < 0) {
                                // Example on Tuesday (2): pass 1 looks for 1, pass 2 for 0, pass 3
                                // raises diaSemAtun to 9 and looks for 6, and pass 4 looks for 5.
                                diaSemAtun += 7;
                            }

                            if (Integer.parseInt(schedule.getWeekday()) == (diaSemAtun - rControleloop)) {

                                bkpAgendamento = getObjAgendamento(schedule);

                                resultado = true;
                            }
                            // Runs only in later passes, so a result found in pass 0 keeps its
                            // hour and minute unpadded. Regrading a status that is already 1
                            // returns 1 again, because that duration is at most 43200.
                            if (bkpAgendamento.getsHora().length() == 1) {
                                bkpAgendamento.setsHora("0" + bkpAgendamento.getsHora());
                            }
                            if (bkpAgendamento.getsMinuto().length() == 1) {
                                bkpAgendamento.setsMinuto("0" + bkpAgendamento.getsMinuto());
                            }
                            if (bkpAgendamento.getsStatus().equals("1")) {

                                bkpAgendamento.setsStatus(getStatusImg(bkpAgendamento.getsIntervalo()));
                            }
                        }
                    }
                    // The pass counter moves only after the last entry, so the while condition is
                    // checked once per full pass.
                    if (i == (listSchedules.size() - 1)) {
                        rControleloop += 1;
                    }
                }
            }
            return bkpAgendamento;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * ***************** Status Icon ***********************
     */
    public String getStatusImg(String duracao) {
        // duracao must be a decimal integer string; otherwise NumberFormatException reaches the
        // caller.
        long Duration = Long.parseLong(duracao);
        long HalfDay = 43200;
        long FullDay = 86400;
        int testFullDay = (Duration < FullDay) ? -1 : ((Duration == FullDay) ? 0 : 1);
        int testHalfDay = (Duration < HalfDay) ? -1 : ((Duration == HalfDay) ? 0 : 1);

        // Returns 3 from 86400 up, 2 above 43200 and below 86400, and 1 otherwise. For example,
        // 50000 gives testFullDay -1 and testHalfDay 1, so 2; exactly 43200 gives 1, and exactly
        // 86400 gives 3.
        return (testFullDay >= 0) ? "3" : ((testHalfDay > 0) && (testFullDay < 0)) ? "2" : "1";
    }

    /**
     * Copies the weekly fields as the server sent them, with no padding of hour or minute.
     */
    public BkpAgendamento getObjAgendamento(Schedule schedule){
        BkpAgendamento bkpAgendamento = new BkpAgendamento();
        bkpAgendamento.setsIdAgendamento(schedule.getId());
        bkpAgendamento.setsDiaSemana(schedule.getWeekday());
        bkpAgendamento.setsHora(schedule.getHour());
        bkpAgendamento.setsMinuto(schedule.getMinute());
        bkpAgendamento.setsIntervalo(schedule.getDuration());
        bkpAgendamento.setsStatus(schedule.getStatus());

        // Only a done schedule (status 1) is graded by its duration; any other server status
        // stays as it is.
        if (bkpAgendamento.getsStatus().equals("1")) {
            bkpAgendamento.setsStatus(getStatusImg(bkpAgendamento.getsIntervalo()));
        }

        return bkpAgendamento;
    }

}
