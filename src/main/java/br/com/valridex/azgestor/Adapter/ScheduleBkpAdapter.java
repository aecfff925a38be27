/*
 * Binds weekly backup schedules to RecyclerView rows, using the same item layout as the run list:
 * weekday, hour and minute, a status text and icon, and the start and end of the last run. Each
 * row forwards clicks from its view holder to an optional listener set with
 * seRecyclerViewOnclickListnerHack. The listener receives the clicked view and its position.
 * Unlike the run list, statuses 2 and 3 always show the fixed 12- and 24-hour texts and ignore any
 * failure message.
 */
package br.com.valridex.azgestor.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.valridex.azgestor.Interfaces.RecylcerViewOnclickListnerHack;
import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.pojo.BkpAgendamento;
import br.com.valridex.azlib.utils.Utils;

import java.util.List;

public class ScheduleBkpAdapter extends RecyclerView.Adapter<ScheduleBkpAdapter.ScheduleBkpViewHolder> {
    private final List<BkpAgendamento> LogsBkp;
    /**
     * Read at click time, so it can be set or replaced after rows exist; while null, clicks are
     * dropped.
     */
    private RecylcerViewOnclickListnerHack recyclerViewOnClickListnerHack;

    public ScheduleBkpAdapter(List<BkpAgendamento> logsBkps) {
        this.LogsBkp = logsBkps;
    }

    @Override
    public int getItemCount() {
        return LogsBkp != null ? LogsBkp.size() : 0;
    }

    @Override
    public void onBindViewHolder(ScheduleBkpViewHolder holder, int position) {
        // getSchedule compares server weekdays with Calendar.DAY_OF_WEEK minus one, so they count
        // from 0. Adding one brings them back to Calendar's numbering, where Sunday is 1, before
        // the day is named. A non-numeric weekday throws here.
        String sDia = Utils.diaNumeroParaExtenso(Integer.parseInt(LogsBkp.get(position).getsDiaSemana()) + 1);
        holder.tvAgendamento.setText("Dia do Agendamento: " + sDia);
        // Values are printed as stored; RetrofitUtils pads single digits, so hour 9 and minute 5
        // show as 09 : 05.
        holder.tvRealizado.setText("Horário: " + LogsBkp.get(position).getsHora() + " : " + LogsBkp.get(position).getsMinuto());
        // Status 4, set by RetrofitUtils for non-done schedules in weekly mode, lands in default
        // and shows as not yet done.
        switch (Integer.parseInt(LogsBkp.get(position).getsStatus())) {
            case 0:
                holder.tvStatus.setText("Status : Backup ainda não realizado!");
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_default);
                break;
            case 1:
                holder.tvStatus.setText("Status : Realizado com Sucesso!");
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_ok);
                break;
            case 2:
                holder.tvStatus.setText("Status : Realizado com mais 12 horas!");
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_warning);
                break;
            case 3:
                holder.tvStatus.setText("Status : Realizado com mais de 24 horas!");
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_erro);
                break;
            default:
                holder.tvStatus.setText("Status : Backup ainda não realizado!");
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_default);
                break;
        }
        holder.tvObs.setText("Inicio Último Backup: " + LogsBkp.get(position).getsDataInicio());
        holder.tvObs2.setText("Fim Último Backup: " + LogsBkp.get(position).getsDataFim());
    }

    @Override
    public ScheduleBkpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleBkpAdapter.ScheduleBkpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_log_bkp, parent, false));
    }

    public class ScheduleBkpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvAgendamento;
        public TextView tvRealizado;
        public TextView tvStatus;
        public TextView tvObs;
        public TextView tvObs2;
        public ImageView imgStatus;

        public ScheduleBkpViewHolder(View itemView) {
            super(itemView);
            tvAgendamento = (TextView) itemView.findViewById(R.id.tv_agendamento);
            tvRealizado = (TextView) itemView.findViewById(R.id.tv_realizado);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvObs = (TextView) itemView.findViewById(R.id.tv_obs);
            tvObs2 = (TextView) itemView.findViewById(R.id.tv_obs2);
            imgStatus = (ImageView) itemView.findViewById(R.id.img_status);
            // The holder is its own click listener and is registered once per created row, not on
            // every bind.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (recyclerViewOnClickListnerHack != null) {
                // Passes the row view and its position, so the listener can index the same list
                // given to the adapter.
                recyclerViewOnClickListnerHack.onClickListner(v, getPosition());
            }
        }
    }

    /**
     * Stores the single listener shared by every view holder of this adapter; passing null stops
     * click delivery.
     */
    public void seRecyclerViewOnclickListnerHack(RecylcerViewOnclickListnerHack listener) {
        this.recyclerViewOnClickListnerHack = listener;
    }
}
