/*
 * Robolectric tests drive the home screen menu and the two backup list screens against a local
 * HTTP server. They also call RetrofitUtils directly to check its rules for status by duration,
 * how it builds the weekly and dated lists, and how it picks the current schedule. Screen tests
 * start the server, build the activity, then poll with esperar until the async reply has changed a
 * view before asserting. The helpers bind single RecyclerView rows through the screen's adapter
 * and compare five texts plus the status icon. Service addresses are redirected through system
 * properties. The time-zone test changes JVM-wide state and restores it in finally.
 */
package br.com.valridex.azgestor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import br.com.valridex.azgestor.Api.RetrofitUtils;
import br.com.valridex.azgestor.activities.AZGestorActivity;
import br.com.valridex.azgestor.activities.ListaBkp;
import br.com.valridex.azgestor.activities.ListaScheduleBkp;
import br.com.valridex.azgestor.pojo.BkpAgendamento;
import br.com.valridex.azgestor.pojo.Schedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Status do backup na tela inicial e as listas de agendamentos e de backups, contra o substituto
 * dos serviços de contrato e backup (dados-backup.json) e o stand-in da casa (AzID 4521, cujo
 * contrato de backup é o 102).
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest extends TesteBase {

    /**
     * Both the home screen and the list screens must show exactly this text when a service call
     * fails.
     */
    private static final String SEM_SERVICO = "Não foi possivel obter o status do serviço de backup, verifique a conexão com a internet.";

    // ------------------------------------------------------------------ pelas telas

    @Test
    public void iconeDoMenuMostraStatusDoAgendamentoAtual() throws Exception {
        iniciarServidorBackup();
        // The menu item turns enabled only after the contract and schedule replies have been
        // handled, so waiting for it means the icon is already final.
        AZGestorActivity inicio = abrirInicioEsperarMenu();
        // o agendamento atual do contrato 102 é sempre o das 00:00 do dia, com duração de aviso
        assertEquals(R.drawable.bkp_warning, shadowOf(menuBackup(inicio).getIcon()).getCreatedFromResId());
    }

    @Test
    public void menuBackupAbreAgendamentosSemanaisDoContrato() throws Exception {
        iniciarServidorBackup();
        AZGestorActivity inicio = abrirInicioEsperarMenu();
        ((Toolbar) inicio.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menubackup, 0);
        Intent it = shadowOf(inicio).getNextStartedActivity();
        assertEquals(ListaScheduleBkp.class.getName(), it.getComponent().getClassName());
        assertEquals("102", it.getStringExtra("idContrato"));

        // The recorded Intent is used to build the next screen by hand, since Robolectric doesn't
        // launch it.
        RecyclerView lista = abrirLista(ListaScheduleBkp.class, it);
        // 13 agendamentos, o de status -5 fica de fora
        assertEquals(12, lista.getAdapter().getItemCount());
        assertLinha(lista, 0, R.drawable.bkp_warning, "Dia do Agendamento: Domingo", "Horário: 00 : 00",
                "Status : Realizado com mais 12 horas!", "Inicio Último Backup: 02/06/2024 00:00:00", "Fim Último Backup: 02/06/2024 14:00:00");
        assertLinha(lista, 1, R.drawable.bkp_ok, "Dia do Agendamento: Segunda-feira", "Horário: 12 : 30",
                "Status : Realizado com Sucesso!", "Inicio Último Backup: 03/06/2024 12:30:00", "Fim Último Backup: 03/06/2024 13:00:00");
        // duração 0: continua "ok", sem datas; hora e minuto com zero à esquerda
        assertLinha(lista, 4, R.drawable.bkp_ok, "Dia do Agendamento: Quarta-feira", "Horário: 07 : 05",
                "Status : Realizado com Sucesso!", "Inicio Último Backup:  ", "Fim Último Backup:  ");
        // Position 6 ends one day and one hour after it starts, which is over 24 hours, so it gets
        // the error icon.
        assertLinha(lista, 6, R.drawable.bkp_erro, "Dia do Agendamento: Quinta-feira", "Horário: 22 : 00",
                "Status : Realizado com mais de 24 horas!", "Inicio Último Backup: 06/06/2024 22:00:00", "Fim Último Backup: 07/06/2024 23:00:00");
        assertLinha(lista, 8, R.drawable.bkp_default, "Dia do Agendamento: Sexta-feira", "Horário: 18 : 45",
                "Status : Backup ainda não realizado!", "Inicio Último Backup:  ", "Fim Último Backup:  ");
        assertLinha(lista, 10, R.drawable.bkp_default, "Dia do Agendamento: Sábado", "Horário: 09 : 00",
                "Status : Backup ainda não realizado!", "Inicio Último Backup:  ", "Fim Último Backup:  ");
    }

    @Test
    public void linhaDoAgendamentoAbreSeusBackups() throws Exception {
        iniciarServidorBackup();
        // Opened directly with the contract extra, so the home screen and its server calls aren't
        // involved.
        ListaScheduleBkp telaAgendamentos = Robolectric.buildActivity(ListaScheduleBkp.class,
                new Intent(RuntimeEnvironment.getApplication(), ListaScheduleBkp.class).putExtra("idContrato", "102")).setup().get();
        RecyclerView agendamentos = esperarLista(telaAgendamentos);
        // The row is bound outside any layout by linha; performClick runs the listener the adapter
        // attached to it.
        linha(agendamentos, 6).performClick(); // quinta 22:00, agendamento 207
        Intent it = shadowOf(telaAgendamentos).getNextStartedActivity();
        assertEquals(ListaBkp.class.getName(), it.getComponent().getClassName());
        assertEquals("207", it.getStringExtra("idSchedule"));

        RecyclerView lista = abrirLista(ListaBkp.class, it);
        // 6 backups: o de status 0 e o de status -5 ficam de fora
        assertEquals(4, lista.getAdapter().getItemCount());
        assertLinha(lista, 0, R.drawable.bkp_erro, "Data do Agendamento: 06/06/2024", "Horário: 22:00:00",
                "Status : Realizado com mais de 24 horas!", "Inicio Backup: 06/06/2024 22:00:00", "Fim Backup: 07/06/2024 23:00:00");
        assertLinha(lista, 1, R.drawable.bkp_erro, "Data do Agendamento: 30/05/2024", "Horário: 22:00:00",
                "Status : Espaço insuficiente no servidor de backup", "Inicio Backup: 30/05/2024 22:00:00", "Fim Backup: 31/05/2024 22:00:00");
        assertLinha(lista, 2, R.drawable.bkp_ok, "Data do Agendamento: 23/05/2024", "Horário: 22:00:00",
                "Status : Realizado com Sucesso!", "Inicio Backup:  ", "Fim Backup:  ");
        assertLinha(lista, 3, R.drawable.bkp_default, "Data do Agendamento: 16/05/2024", "Horário: 22:00:00",
                "Status : Backup ainda não realizado!", "Inicio Backup:  ", "Fim Backup:  ");
    }

    @Test
    public void agendamentoSemBackupsDaListaVazia() throws Exception {
        iniciarServidorBackup();
        RecyclerView lista = abrirLista(ListaBkp.class,
                new Intent(RuntimeEnvironment.getApplication(), ListaBkp.class).putExtra("idSchedule", "209"));
        assertEquals(0, lista.getAdapter().getItemCount());
        // o carregando sumiu e nenhum diálogo ficou aberto
        AlertDialog alerta = ultimoAlerta();
        // ultimoAlerta is null when no dialog was ever built.
        assertTrue(alerta == null || !alerta.isShowing());
    }

    @Test
    public void respostaQueNaoMontaListaMostraDialogoQueFechaATela() throws Exception {
        iniciarServidorBackup();
        // contrato 103: agendamento sem hora e minuto
        ListaScheduleBkp agendamentos = Robolectric.buildActivity(ListaScheduleBkp.class,
                new Intent(RuntimeEnvironment.getApplication(), ListaScheduleBkp.class).putExtra("idContrato", "103")).setup().get();
        // The assertion after it shows that the dialog's OK button also finishes the screen.
        clicarOk(esperarAlerta("Não existem Agendamentos para este contrato!"));
        assertTrue(agendamentos.isFinishing());
        // agendamento 212: backup sem status
        ListaBkp backups = Robolectric.buildActivity(ListaBkp.class,
                new Intent(RuntimeEnvironment.getApplication(), ListaBkp.class).putExtra("idSchedule", "212")).setup().get();
        clicarOk(esperarAlerta("Não existem Backups para este Agendamento!"));
        assertTrue(backups.isFinishing());
    }

    @Test
    public void servicoForaDoArMostraToast() throws Exception {
        iniciarServidorBackup();
        // Stopped before the home screen opens, so its first contract request fails.
        servidorBackup.parar();
        servidorBackup = null;
        final AZGestorActivity inicio = abrirInicio();
        esperar("toast", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals(SEM_SERVICO, ShadowToast.getTextOfLatestToast());
        assertFalse(menuBackup(inicio).isEnabled());
    }

    @Test
    public void empresaSemContratosDeixaOMenuDesligado() throws Exception {
        // Every request gets status 200 with an empty JSON array, so the company has no contracts.
        apontarServicosPara(servidorQueResponde(200, "[]", new CountDownLatch(0)));
        AZGestorActivity inicio = abrirInicio();
        esperar("resposta dos contratos", () -> respostasDadas.get() > 0);
        // No view changes after an empty reply, so there is nothing to poll. Instead the main
        // looper runs for about 500 ms so the handling can finish; otherwise the disabled check
        // could pass just because nothing had run yet.
        for (int vez = 0; vez < 10; vez++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(menuBackup(inicio).isEnabled());
    }

    @Test
    public void erroDoServicoNasListasAvisaETiraOCarregando() throws Exception {
        // Both services answer 500 to every request.
        apontarServicosPara(servidorQueResponde(500, "Erro", new CountDownLatch(0)));
        Robolectric.buildActivity(ListaScheduleBkp.class,
                new Intent(RuntimeEnvironment.getApplication(), ListaScheduleBkp.class).putExtra("idContrato", "102")).setup();
        // Counting toasts tells the first screen's warning apart from the second one's, since both
        // have the same text.
        esperar("aviso dos agendamentos", () -> ShadowToast.shownToastCount() == 1);
        // The loading indicator must be gone after the failure too, not only after a success.
        assertFalse(carregandoNaTela());

        Robolectric.buildActivity(ListaBkp.class,
                new Intent(RuntimeEnvironment.getApplication(), ListaBkp.class).putExtra("idSchedule", "207")).setup();
        esperar("aviso dos backups", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(SEM_SERVICO, ShadowToast.getTextOfLatestToast());
        assertFalse(carregandoNaTela());
    }

    // ------------------------------------------------------------------ regras de RetrofitUtils

    @Test
    public void contratoDeBackupDaEmpresa() throws Exception {
        iniciarServidorBackup();
        // 4521: contratos 101 (produto 12), 102 (93, backup) e 103 (40)
        assertEquals("102", new RetrofitUtils(1).getInfoContrato("4521"));
    }

    @Test
    public void statusPelaDuracao() {
        // An instance built without a server, used only for rules that need no network.
        RetrofitUtils utils = new RetrofitUtils(2);
        // até 12 horas ok, mais de 12 aviso, 24 horas ou mais erro
        assertEquals(Arrays.asList("1", "1", "2", "2", "3", "3"), Arrays.asList(utils.getStatusImg("0"), utils.getStatusImg("43200"),
                utils.getStatusImg("43201"), utils.getStatusImg("86399"), utils.getStatusImg("86400"), utils.getStatusImg("90000")));
    }

    @Test
    public void listasSemanalEDatada() {
        RetrofitUtils utils = new RetrofitUtils(2);
        List<Schedule> semanal = Arrays.asList(
                agendamento("1", "3", "7", "5", "1", "43201", null),
                agendamento("2", "4", "10", "30", "3", "0", null),
                agendamento("3", "5", "1", "0", "-5", "0", null));
        List<BkpAgendamento> lista = utils.getListScheduleBackups(semanal, 1);
        // The third schedule has status -5 and is dropped, leaving 2.
        assertEquals(2, lista.size());
        // hora e minuto com zero à esquerda; status 1 reclassificado pela duração, com as datas
        assertEquals("1|3|07|05|2|16/06/2024 23:00:00|17/06/2024 11:00:01", resumo(lista.get(0)));
        // no modo semanal qualquer status diferente de 1 vira "não realizado" (4)
        assertEquals("2|4|10|30|4| | ", resumo(lista.get(1)));
        // sem hora não dá para montar a lista: null, que as telas mostram como "Não existem ..."
        assertNull(utils.getListScheduleBackups(Arrays.asList(agendamento("9", "2", null, null, "1", "0", null)), 1));

        Schedule falhou = agendamento("5", null, null, null, "2", "0", "2024-06-13T08:05:00Z");
        // Set after the helper, which clears the fail text on every schedule.
        falhou.setLastFail("Disco cheio");
        List<BkpAgendamento> datada = utils.getListScheduleBackups(Arrays.asList(
                agendamento("4", null, null, null, "1", "86400", "2024-06-16T23:00:00Z"),
                falhou,
                agendamento("6", null, null, null, "0", "0", "2024-06-09T23:00:00Z")), 2);
        // status 0 sai; data, hora e dia da semana (1 = domingo) vêm do horário do backup
        assertEquals(2, datada.size());
        // Weekday 1 and status 3 come from the 86400-second duration; the start and end texts come
        // from the helper's fixed dates.
        assertEquals("16/06/2024 23:00:00|1|3|16/06/2024 23:00:00|17/06/2024 11:00:01", datado(datada.get(0)));
        // The failed backup keeps its own fail text. Its status shows as 4, and its start and end
        // are blank.
        assertEquals("13/06/2024 08:05:00|5|4| | |Disco cheio", datado(datada.get(1)) + "|" + datada.get(1).getsFail());
    }

    @Test
    public void agendamentoAtualPeloDiaEHora() {
        // The default zone is JVM-wide, so it's saved here and restored in finally to keep it from
        // leaking into other tests.
        TimeZone original = TimeZone.getDefault();
        try {
            // fuso em que agora é meio-dia: o teste não depende da hora em que roda
            int horaUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // Example: at 15 UTC the offset is 12 − 15 = −3 and the zone is "GMT-03:00". %+03d
            // always writes a sign and two digits, and the range −11..+12 gives valid GMT zones.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - horaUtc)));
            // Calendar's 1..7 shifted to 0..6, the weekday numbers these schedules use.
            int hoje = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            RetrofitUtils utils = new RetrofitUtils(2);

            List<Schedule> semana = new ArrayList<Schedule>();
            for (int dia = 0; dia < 7; dia++) {
                // Two schedules per weekday. Today's 00:00 one lasts 50400 s (14 h), which is over
                // 12 and under 24, so status "2" is expected. All 23:00 ones last 90000 s.
                semana.add(agendamento(dia + "-0", "" + dia, "0", "0", "1", dia == hoje ? "50400" : "1800", null));
                semana.add(agendamento(dia + "-23", "" + dia, "23", "0", "1", "90000", null));
            }
            // o das 23:00 de hoje ainda não chegou: vale o das 00:00, com status pela duração
            BkpAgendamento atual = utils.getSchedule(semana);
            assertEquals(hoje + "-0", atual.getsIdAgendamento());
            assertEquals("2", atual.getsStatus());

            // sem agendamento hoje: o de ontem
            int ontem = (hoje + 6) % 7;
            atual = utils.getSchedule(Arrays.asList(
                    agendamento("antes", "" + (hoje + 4) % 7, "0", "0", "1", "1800", null),
                    agendamento("ontem", "" + ontem, "5", "0", "1", "90000", null)));
            // 90000 s is over 86400, so status 3. Hour "5" is padded to "05", and the dates stay
            // blank.
            assertEquals("ontem|" + ontem + "|05|00|3| | ", resumo(atual));

            // o primeiro da lista é o de hoje, que ainda não chegou: vale o último da lista
            atual = utils.getSchedule(Arrays.asList(
                    agendamento("hoje", "" + hoje, "23", "0", "1", "1800", null),
                    agendamento("ontem", "" + ontem, "5", "0", "1", "90000", null)));
            assertEquals("ontem", atual.getsIdAgendamento());
            // status que não é 1 (0 = não realizado) fica como veio, sem a nota pela duração
            atual = utils.getSchedule(Arrays.asList(agendamento("hoje", "" + hoje, "0", "0", "0", "1800", null)));
            assertEquals("0", atual.getsStatus());
            // sem agendamentos: o objeto padrão, status 0
            assertEquals("0", utils.getSchedule(new ArrayList<Schedule>()).getsStatus());
        } finally {
            // Runs even when an assertion fails.
            TimeZone.setDefault(original);
        }
    }

    // ------------------------------------------------------------------ apoio

    private AZGestorActivity abrirInicio() throws Exception {
        // The home screen needs a registered house before it asks for contracts.
        iniciarServidorCasa();
        cadastrarCasa("Casa Centro");
        return Robolectric.buildActivity(AZGestorActivity.class).setup().get();
    }

    private AZGestorActivity abrirInicioEsperarMenu() throws Exception {
        final AZGestorActivity inicio = abrirInicio();
        // menuBackup can be null until the toolbar menu is inflated, hence the null check.
        esperar("menu de backup habilitado", new Callable<Boolean>() {
            public Boolean call() {
                return menuBackup(inicio) != null && menuBackup(inicio).isEnabled();
            }
        });
        return inicio;
    }

    private static void apontarServicosPara(int porta) {
        // Both services point at the same port, so one server answers contract and backup
        // requests.
        System.setProperty("azgestor.url.contratos", "http://127.0.0.1:" + porta);
        System.setProperty("azgestor.url.backup", "http://127.0.0.1:" + porta);
    }

    private static MenuItem menuBackup(AZGestorActivity inicio) {
        return ((Toolbar) inicio.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menubackup);
    }

    private static RecyclerView abrirLista(Class<? extends android.app.Activity> tela, Intent it) throws Exception {
        return esperarLista(Robolectric.buildActivity(tela, it).setup().get());
    }

    private static RecyclerView esperarLista(android.app.Activity tela) throws Exception {
        // Both list screens use this same RecyclerView id.
        final RecyclerView lista = tela.findViewById(R.id.lista_bkp_schedule);
        esperar("lista", new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is set only once the reply is handled, so a non-null adapter marks
                // the load as done.
                return lista.getAdapter() != null;
            }
        });
        return lista;
    }

    /** A linha na posição, montada pelo adapter da tela como o RecyclerView a monta. */
    @SuppressWarnings("unchecked")
    private static View linha(RecyclerView lista, int posicao) {
        RecyclerView.Adapter adapter = lista.getAdapter();
        // Creating and binding the holder directly reaches rows past the visible ones, with no
        // layout pass needed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(lista, adapter.getItemViewType(posicao));
        adapter.bindViewHolder(holder, posicao);
        return holder.itemView;
    }

    private static void assertLinha(RecyclerView lista, int posicao, int icone, String... textos) {
        View linha = linha(lista, posicao);
        // Order matches the textos arguments: schedule, time, status, start, end.
        int[] ids = {R.id.tv_agendamento, R.id.tv_realizado, R.id.tv_status, R.id.tv_obs, R.id.tv_obs2};
        List<String> lidos = new ArrayList<String>();
        for (int id : ids)
            lidos.add(((TextView) linha.findViewById(id)).getText().toString());
        assertEquals(Arrays.asList(textos), lidos);
        // The icon is checked through the resource id its background drawable was created from.
        assertEquals(icone, shadowOf(linha.findViewById(R.id.img_status).getBackground()).getCreatedFromResId());
    }

    private static void clicarOk(AlertDialog alerta) {
        alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, such as finishing the screen, before isFinishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Schedule agendamento(String id, String dia, String hora, String minuto, String status, String duracao, String horario) {
        Schedule s = new Schedule();
        s.setId(id);
        s.setWeekday(dia);
        s.setHour(hora);
        s.setMinute(minuto);
        s.setStatus(status);
        s.setDuration(duracao);
        s.setScheduleTime(horario);
        // Fixed start and status times for every schedule; the expected start and end texts in the
        // rule tests derive from these.
        s.setDateStart("2024-06-16T23:00:00Z");
        s.setDateStatus("2024-06-17T11:00:01Z");
        s.setLastFail("");
        return s;
    }

    private static String resumo(BkpAgendamento agendamento) {
        // Fields joined with "|" so one assertEquals compares them all and shows the full row on
        // failure.
        return agendamento.getsIdAgendamento() + "|" + agendamento.getsDiaSemana() + "|" + agendamento.getsHora()
                + "|" + agendamento.getsMinuto() + "|" + agendamento.getsStatus()
                + "|" + agendamento.getsDataInicio() + "|" + agendamento.getsDataFim();
    }

    private static String datado(BkpAgendamento agendamento) {
        // The date and hour are joined by a space to match the start and end text format.
        return agendamento.getSData() + " " + agendamento.getsHora() + "|" + agendamento.getsDiaSemana()
                + "|" + agendamento.getsStatus() + "|" + agendamento.getsDataInicio() + "|" + agendamento.getsDataFim();
    }
}
