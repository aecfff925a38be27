/*
 * Binds a list of backup run records to RecyclerView rows. onCreateViewHolder inflates one item
 * layout, the view holder finds its six views once, and onBindViewHolder fills them from the
 * record at the given position. The status string is parsed as an integer and picks both the
 * status text and the icon. The list is kept by reference, so after the caller changes it, the
 * adapter must be told through the usual notify methods.
 */
package br.com.valridex.azgestor.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.pojo.BkpAgendamento;

import java.util.List;

public class ListBkpAdapter extends RecyclerView.Adapter<ListBkpAdapter.ListBkpViewHolder> {
    /**
     * May be null: getItemCount then reports zero, so onBindViewHolder is never reached.
     */
    private final List<BkpAgendamento> LogsBkp;

    public ListBkpAdapter(List<BkpAgendamento> logsBkps) {
        this.LogsBkp = logsBkps;
    }

    @Override
    public int getItemCount() {
        return LogsBkp != null ? LogsBkp.size() : 0;
    }

    @Override
    public void onBindViewHolder(ListBkpViewHolder holder, int position) {
        // The date is set by RetrofitUtils only for records built outside weekly mode (tipo other
        // than 1).
        holder.tvAgendamento.setText("Data do Agendamento: " + LogsBkp.get(position).getSData());
        holder.tvRealizado.setText("Horário: " + LogsBkp.get(position).getsHora());
        // getsStatus must hold a decimal integer string, or NumberFormatException is thrown here.
        // Status 4, which RetrofitUtils assigns to schedules not marked done, falls into default
        // and reads as not yet done.
        switch (Integer.parseInt(LogsBkp.get(position).getsStatus())) {
            case 0:
                holder.tvStatus.setText("Status : Backup ainda não realizado!");
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_default);
                break;
            case 1:
                holder.tvStatus.setText("Status : Realizado com Sucesso!");
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_ok);
                break;
            // An empty getsFail means no failure text was recorded, so the 12-hour warning icon is
            // shown. Any failure text replaces the fixed message and switches to the error icon.
            case 2:
                if (LogsBkp.get(position).getsFail().equals("")) {
                    holder.tvStatus.setText("Status : Realizado com mais 12 horas!");
                    holder.imgStatus.setBackgroundResource(R.drawable.bkp_warning);
                } else {
                    holder.tvStatus.setText("Status : " + LogsBkp.get(position).getsFail());
                    holder.imgStatus.setBackgroundResource(R.drawable.bkp_erro);
                }
                break;
            // Status 3 always shows the error icon; only the text depends on whether a failure
            // message exists.
            case 3:
                if (LogsBkp.get(position).getsFail().equals("")) {
                    holder.tvStatus.setText("Status : Realizado com mais de 24 horas!");
                } else {
                    holder.tvStatus.setText("Status : " + LogsBkp.get(position).getsFail());
                }
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_erro);
                break;
            default:
                holder.tvStatus.setText("Status : Backup ainda não realizado!");
                holder.imgStatus.setBackgroundResource(R.drawable.bkp_default);
                break;
        }
        holder.tvObs.setText("Inicio Backup: " + LogsBkp.get(position).getsDataInicio());
        holder.tvObs2.setText("Fim Backup: " + LogsBkp.get(position).getsDataFim());
    }

    @Override
    public ListBkpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the root layout params apply.
        return new ListBkpAdapter.ListBkpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_log_bkp, parent, false));
    }

    /**
     * Caches the row's views so rebinding a reused row does not search the view tree again.
     */
    public class ListBkpViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgendamento;
        public TextView tvRealizado;
        public TextView tvStatus;
        public TextView tvObs;
        public TextView tvObs2;
        public ImageView imgStatus;

        public ListBkpViewHolder(View itemView) {
            super(itemView);
            tvAgendamento = (TextView) itemView.findViewById(R.id.tv_agendamento);
            tvRealizado = (TextView) itemView.findViewById(R.id.tv_realizado);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvObs = (TextView) itemView.findViewById(R.id.tv_obs);
            tvObs2 = (TextView) itemView.findViewById(R.id.tv_obs2);
            imgStatus = (ImageView) itemView.findViewById(R.id.img_status);
        }
    }
}
