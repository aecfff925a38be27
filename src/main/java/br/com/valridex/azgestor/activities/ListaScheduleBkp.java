/*
 * Lists the backup schedules of one contract, whose id comes from the "idContrato" intent extra,
 * and opens ListaBkp for the schedule the user taps. onCreate calls getListSchedule, which
 * requests the schedules asynchronously. It reduces a successful body with getListScheduleBackups
 * using argument 1 into listaAgendamentos, then calls setupRecycler. The activity is its own
 * row-click listener. The tapped schedule's getsIdAgendamento is sent under "idSchedule", the key
 * ListaBkp reads. A null reduced list shows a dialog and closes the screen; failed requests only
 * show a toast.
 */
package br.com.valridex.azgestor.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import br.com.valridex.azgestor.Adapter.ScheduleBkpAdapter;
import br.com.valridex.azgestor.Api.RetrofitUtils;
import br.com.valridex.azgestor.Api.iServiceDadosRetrofit;
import br.com.valridex.azgestor.Interfaces.RecylcerViewOnclickListnerHack;
import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.pojo.BkpAgendamento;
import br.com.valridex.azgestor.pojo.Schedule;
import br.com.valridex.azgestor.utils.JsonToBkpLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListaScheduleBkp extends BaseActivity implements RecylcerViewOnclickListnerHack {

    RecyclerView recyclerView;
    private ScheduleBkpAdapter scheduleBkpAdapter;
    /**
     * Holds the reduced schedules; it backs the adapter and is indexed by onClickListner, so it
     * must stay the list the adapter was built from.
     */
    private List<BkpAgendamento> listaAgendamentos;
    /**
     * Taken from the intent in onCreate and passed unchanged to getInformacaoSchedules; it is null
     * if the caller omitted the extra.
     */
    private String idContrato;

    private JsonToBkpLog objJson;

    /**
     * Runs only from onResponse, after listaAgendamentos has been set.
     */
    private void setupRecycler() {

        recyclerView = (RecyclerView) findViewById(R.id.lista_bkp_schedule);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // A null list leads to the dialog, while an empty non-null list shows an empty list with
        // no message.
        if(listaAgendamentos != null){
            scheduleBkpAdapter = new ScheduleBkpAdapter(this.listaAgendamentos);
            // The adapter reports row taps back to onClickListner below, which indexes into the
            // same listaAgendamentos.
            scheduleBkpAdapter.seRecyclerViewOnclickListnerHack(this);
            recyclerView.setAdapter(scheduleBkpAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        } else {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle(br.com.valridex.azlib.R.string.app_name);
            alert.setMessage("Não existem Agendamentos para este contrato!");
            alert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    // Leaving the dialog also ends this activity.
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


        idContrato = getIntent().getStringExtra("idContrato");

        getListSchedule();


    }

    public void getListSchedule() {

        // A fresh RetrofitUtils per call; its retrofit field builds the service proxy.
        RetrofitUtils retrofitUtils = new RetrofitUtils(2);

        iServiceDadosRetrofit dadosSchedules = retrofitUtils.retrofit.create(iServiceDadosRetrofit.class);

        carregando(true);

        dadosSchedules.getInformacaoSchedules(idContrato).enqueue(new Callback<List<Schedule>>() {
            @Override
            public void onResponse(Call<List<Schedule>> call, Response<List<Schedule>> response) {
                // An unsuccessful response shows the same notice as a network failure.
                if (response.isSuccessful()) {

                    List<Schedule> responseScheduleList = response.body();

                    //Tratar o response para ver se há algum agendamento com BKP

                    listaAgendamentos = retrofitUtils.getListScheduleBackups(responseScheduleList, 1);

                    setupRecycler();
                } else {
                    Toast.makeText(getBaseContext(), "Não foi possivel obter o status do serviço de backup, verifique a conexão com a internet.", Toast.LENGTH_LONG).show();
                }

                // Runs on both branches, so the indicator is hidden whether or not the response
                // was successful.
                carregando(false);
            }

            @Override
            public void onFailure(Call<List<Schedule>> call, Throwable t) {
                // Only the indicator and a toast; listaAgendamentos keeps its previous value and
                // no list is built.
                carregando(false);
                Toast.makeText(getBaseContext(), "Não foi possivel obter o status do serviço de backup, verifique a conexão com a internet.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Overrides the base hook with an empty body; the screen is set up in onCreate and
     * setupRecycler.
     */
    @Override
    protected void initLayout() {

    }

    /**
     * position comes from the adapter built over listaAgendamentos, so it indexes the same list that
     * produced the row.
     */
    @Override
    public void onClickListner(View view, int position) {
        Intent intent = new Intent(this, ListaBkp.class);
        // The key must match the "idSchedule" extra that ListaBkp reads in onCreate.
        intent.putExtra("idSchedule", listaAgendamentos.get(position).getsIdAgendamento());
        startActivity(intent);
    }
}
