package br.com.valridex.azlib.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversões de texto, números e datas usadas nas telas e na leitura do XML do servidor. Datas no
 * formato dd/MM/yyyy (ou dd/MM/yyyy HH:mm:ss) e decimais com ponto, como o servidor manda.
 */
public class Utils {

    /**
     * pt-BR uses a comma for decimals and a dot for grouping.
     */
    private static final Locale LOCALE_BR = new Locale("pt", "BR");

    private static final String FORMATO_DATA = "dd/MM/yyyy";
    private static final String FORMATO_DATA_HORA = "dd/MM/yyyy HH:mm:ss";

    private static final String NAO_INFORMADO = "<Não informado>";

    /**
     * Valor em reais, ex.: 1234.5 → "R$ 1.234,50" e -20 → "-R$ 20,00".
     */
    public static String currToString(double valor) {
        // The part after ';' is the pattern for negative values.
        DecimalFormat formato = new DecimalFormat("R$ #,##0.00;-R$ #,##0.00", new DecimalFormatSymbols(LOCALE_BR));
        return formato.format(valor);
    }

    /**
     * Número sem casas decimais desnecessárias, ex.: 12 → "12" e 12.5 → "12,5".
     */
    public static String doubleToString(double valor) {
        // Keeps at most two decimals with DecimalFormat's default HALF_EVEN rounding. Example:
        // 0.001 → "0".
        DecimalFormat formato = new DecimalFormat("0.##", new DecimalFormatSymbols(LOCALE_BR));
        return formato.format(valor);
    }

    public static String dateToString(Date data) {
        return formatar(data, FORMATO_DATA);
    }

    public static String dateToStringDateTime(Date data) {
        return formatar(data, FORMATO_DATA_HORA);
    }

    /**
     * Mês e ano, ex.: "03/2020".
     */
    public static String dateToStringMonthYear(Date data) {
        return formatar(data, "MM/yyyy");
    }

    /**
     * Data com o dia da semana, ex.: "01/03/2020 - Domingo".
     */
    public static String dateToStringWithWeekDay(Date data) {
        if (data == null) {
            return "";
        }
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(data);
        // DAY_OF_WEEK is 1 for Sunday, matching diaNumeroParaExtenso.
        return dateToString(data) + " - " + diaNumeroParaExtenso(calendario.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Dia da semana por extenso: 1 = Domingo ... 7 = Sábado (como Calendar.DAY_OF_WEEK). Outro
     * número dá "".
     */
    public static String diaNumeroParaExtenso(int dia) {
        switch (dia) {
            case 1:
                return "Domingo";
            case 2:
                return "Segunda-feira";
            case 3:
                return "Terça-feira";
            case 4:
                return "Quarta-feira";
            case 5:
                return "Quinta-feira";
            case 6:
                return "Sexta-feira";
            case 7:
                return "Sábado";
            default:
                return "";
        }
    }

    /**
     * Data à meia-noite; o mês começa em 0, como no DatePicker e no Calendar.
     */
    public static Date encodeDate(int dia, int mes, int ano) {
        Calendar calendario = Calendar.getInstance();
        // clear() zeroes the hour, minutes, seconds and milliseconds. Without it the current time
        // of day would remain.
        calendario.clear();
        // The Calendar is lenient, so out-of-range values roll over. Example: day 32 of month 0
        // gives 1 February.
        calendario.set(ano, mes, dia);
        return calendario.getTime();
    }

    /**
     * Hoje, à meia-noite.
     */
    public static Date getCurrentDay() {
        Calendar hoje = Calendar.getInstance();
        return encodeDate(hoje.get(Calendar.DAY_OF_MONTH), hoje.get(Calendar.MONTH), hoje.get(Calendar.YEAR));
    }

    public static Date getFirstDayOfMonth() {
        Calendar hoje = Calendar.getInstance();
        return encodeDate(1, hoje.get(Calendar.MONTH), hoje.get(Calendar.YEAR));
    }

    public static Date getLastDayOfMonth() {
        Calendar hoje = Calendar.getInstance();
        // The last day of the current month. Example: 29 in February of a leap year.
        return encodeDate(hoje.getActualMaximum(Calendar.DAY_OF_MONTH), hoje.get(Calendar.MONTH), hoje.get(Calendar.YEAR));
    }

    public static boolean isMonthYearEqual(Date data1, Date data2) {
        Calendar calendario1 = Calendar.getInstance();
        Calendar calendario2 = Calendar.getInstance();
        // A null date throws here.
        calendario1.setTime(data1);
        calendario2.setTime(data2);
        return calendario1.get(Calendar.YEAR) == calendario2.get(Calendar.YEAR)
                && calendario1.get(Calendar.MONTH) == calendario2.get(Calendar.MONTH);
    }

    /**
     * Texto vazio ou nulo vira "<Não informado>".
     */
    public static String verificaInformado(String texto) {
        // Whitespace-only counts as empty. Other text comes back untrimmed.
        if (texto == null || texto.trim().equals("")) {
            return NAO_INFORMADO;
        }
        return texto;
    }

    /**
     * Só os dígitos do texto, ex.: "(11) 9876-5432" → "1198765432".
     */
    public static String extrairNumeros(String texto) {
        if (texto == null) {
            return "";
        }
        return texto.replaceAll("[^0-9]", "");
    }

    /**
     * Texto vazio ou inválido dá 0.
     */
    public static double stringToDouble(String texto) {
        try {
            // Null also gives 0, through the caught exception. Only a dot decimal parses: "1,5"
            // gives 0.
            return Double.parseDouble(texto.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Texto vazio ou inválido dá 0.
     */
    public static int stringToInteger(String texto) {
        try {
            // "12.0" and numbers outside the int range also give 0.
            return Integer.parseInt(texto.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Lê dd/MM/yyyy HH:mm:ss ou dd/MM/yyyy; texto vazio ou inválido dá null.
     */
    public static Date stringToDate(String texto) {
        if (texto == null || texto.trim().equals("")) {
            return null;
        }
        String valor = texto.trim();
        try {
            // Date-time is tried first. SimpleDateFormat.parse(String) accepts a prefix, so the
            // date-only pattern would read "01/03/2020 10:00:00" and drop the time.
            return criarFormato(FORMATO_DATA_HORA).parse(valor);
        } catch (ParseException e) {
            try {
                return criarFormato(FORMATO_DATA).parse(valor);
            } catch (ParseException e2) {
                return null;
            }
        }
    }

    private static String formatar(Date data, String formato) {
        if (data == null) {
            return "";
        }
        return criarFormato(formato).format(data);
    }

    private static SimpleDateFormat criarFormato(String formato) {
        SimpleDateFormat formatoData = new SimpleDateFormat(formato, LOCALE_BR);
        // Strict: "31/02/2020" is rejected instead of rolling over into March.
        formatoData.setLenient(false);
        return formatoData;
    }
}
