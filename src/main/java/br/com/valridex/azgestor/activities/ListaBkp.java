/*
 * Fetches the backups of one schedule, whose id comes from the "idSchedule" intent extra, and
 * shows them as a vertical list. onCreate reads the id and calls getListBkp, which makes an
 * asynchronous Retrofit request. When the response succeeds, getListScheduleBackups reduces the
 * body into listaLogs, and only then does setupRecycler build the list. If that reduction yields
 * null, a dialog reports that there are no backups and closes the screen on OK. The loading
 * indicator is switched on before the request and off in both callbacks.
 */
package br.com.valridex.azgestor.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import br.com.valridex.azgestor.Adapter.ListBkpAdapter;
import br.com.valridex.azgestor.Api.RetrofitUtils;
import br.com.valridex.azgestor.Api.iServiceDadosRetrofit;
import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.pojo.BkpAgendamento;
import br.com.valridex.azgestor.pojo.Schedule;
import br.com.valridex.azgestor.utils.JsonToBkpLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListaBkp extends BaseActivity {

    RecyclerView recyclerView;
    private ListBkpAdapter listBkpAdapter;
    private List<BkpAgendamento> listaLogs;
    /**
     * Read from the intent in onCreate and sent as the only argument of the backup request.
     * getStringExtra gives null when the caller did not put the extra.
     */
    private String idSchedule;

    private JsonToBkpLog objJson;

    /**
     * Must run only after listaLogs has been assigned, so it is called from onResponse rather than
     * onCreate. The RecyclerView is looked up here, after setContentView has already run.
     */
    private void setupRecycler() {

        recyclerView = (RecyclerView) findViewById(R.id.lista_bkp_schedule);

        objJson = new JsonToBkpLog();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Only a null result shows the dialog; a non-null empty list still builds an adapter and
        // shows an empty list.
        if(listaLogs != null){
            listBkpAdapter = new ListBkpAdapter(this.listaLogs);
            recyclerView.setAdapter(listBkpAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        } else {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle(br.com.valridex.azlib.R.string.app_name);
            alert.setMessage("Não existem Backups para este Agendamento!");
            alert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    // Dismissing is followed by finish, so leaving the dialog also closes this
                    // screen.
                    finish();
                }
            });
            alert.show(); //showing the dialog
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.lista_bkp_schedule);

        super.onCreate(savedInstanceState);

        idSchedule = getIntent().getStringExtra("idSchedule");

        getListBkp();
    }

    public void getListBkp() {

        // A new RetrofitUtils is built for each request, and its retrofit field creates the
        // service proxy used below.
        RetrofitUtils retrofitUtils = new RetrofitUtils(2);

        iServiceDadosRetrofit dadosSchedules = retrofitUtils.retrofit.create(iServiceDadosRetrofit.class);

        carregando(true);

        dadosSchedules.getInformacaoBkp(idSchedule).enqueue(new Callback<List<Schedule>>() {
            @Override
            public void onResponse(Call<List<Schedule>> call, Response<List<Schedule>> response) {
                // An unsuccessful response shows the same notice as a network failure.
                if (response.isSuccessful()) {

                    List<Schedule> responseScheduleList = response.body();

                    //Tratar o response para ver se há algum agendamento com BKP

                    listaLogs = retrofitUtils.getListScheduleBackups(responseScheduleList, 2);

                    setupRecycler();
                } else {
                    Toast.makeText(getBaseContext(), "Não foi possivel obter o status do serviço de backup, verifique a conexão com a internet.", Toast.LENGTH_LONG).show();
                }

                carregando(false);
            }

            @Override
            public void onFailure(Call<List<Schedule>> call, Throwable t) {
                // A network failure hides the loading indicator and tells the user; there is
                // neither a list nor the no-backups dialog.
                carregando(false);
                Toast.makeText(getBaseContext(), "Não foi possivel obter o status do serviço de backup, verifique a conexão com a internet.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Overrides the base hook with no body; the layout is set in onCreate and the list is filled
     * from the response callback.
     */
    @Override
    protected void initLayout() {

    }
}
