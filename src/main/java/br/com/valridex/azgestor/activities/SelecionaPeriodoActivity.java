/*
 * Lets the user pick a start and end date, then passes the period back to the data screen that
 * opened it. Both dates start at the current day; tapping either field opens a date picker through
 * the activity's managed dialogs, ids 0 and 1, whose listeners update the field and its stored
 * Date. On search the end date is raised to the start date if needed, the screen closes and
 * outroPeriodo is called on the screen passed in the "base" extra.
 */
package br.com.valridex.azgestor.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azlib.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class SelecionaPeriodoActivity extends BaseActivity {

    /**
     * Caller screen received as a Parcelable extra "base"; it receives the chosen period.
     */
    private BaseTelaDadosActivity baseTelaPeriodoActivity;
    private TextView editDataInicial;
    private TextView editDataFinal;
    private Button botaoPesquisar;

    /**
     * Both dates begin as Utils.getCurrentDay() and change only through the picker listeners.
     */
    private Date dataInicial;
    private Date dataFinal;

    @Override
    protected void initLayout() {

        editDataInicial = (TextView)findViewById(R.id.editDataInicial);
        editDataFinal = (TextView)findViewById(R.id.editDataFinal);
        botaoPesquisar = (Button)findViewById(R.id.botaoPesquisar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.seleciona_periodo);

        initLayout();

        Bundle extra = getIntent().getExtras();

        baseTelaPeriodoActivity = (BaseTelaDadosActivity)extra.getParcelable("base");

        dataInicial = Utils.getCurrentDay();
        dataFinal = dataInicial;

        editDataInicial.setText(Utils.dateToString(dataInicial));
        editDataFinal.setText(Utils.dateToString(dataFinal));

        editDataInicial.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // showDialog(0) reaches onCreateDialog with id 0; the managed-dialog API builds
                // each id once and reuses it, so a reopened picker shows its last selection.
                showDialog(0);
            }
        });

        editDataFinal.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                showDialog(1);
            }
        });

        botaoPesquisar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An inverted range collapses to one day: start 10/05 and end 03/05 become 10/05
                // to 10/05.
                if (dataInicial.after(dataFinal))
                    dataFinal = dataInicial;

                // finish runs before the callback, so the period is delivered while this screen is
                // already closing.
                finish();

                baseTelaPeriodoActivity.outroPeriodo(dataInicial, dataFinal);
            }
        });
    }

    private DatePickerDialog.OnDateSetListener dataInicialListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // DatePicker gives monthOfYear counting from 0, and it is passed to Utils.encodeDate
            // unchanged.
            dataInicial = Utils.encodeDate(dayOfMonth, monthOfYear, year);

            editDataInicial.setText(Utils.dateToString(dataInicial));
        }
    };

    private DatePickerDialog.OnDateSetListener dataFinalListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            dataFinal = Utils.encodeDate(dayOfMonth, monthOfYear, year);

            editDataFinal.setText(Utils.dateToString(dataFinal));
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {

        // Year, month (months start at 0) and day, the order DatePickerDialog expects.
        Calendar c = Calendar.getInstance();

        int ano = c.get(Calendar.YEAR);
        int mes = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Stays null for any id other than 0 or 1, which tells the framework no dialog exists for
        // that id.
        Dialog mDialog = null;

        switch (id) {

            case 0:

                // Each picker opens on today's date, not on the date currently stored.
                mDialog = new DatePickerDialog(this, dataInicialListener, ano, mes, day);
                break;

            case 1:

                mDialog = new DatePickerDialog(this, dataFinalListener, ano, mes, day);
                break;

            default:

                mDialog = null;
                break;
        }

        return mDialog;
    }
}
