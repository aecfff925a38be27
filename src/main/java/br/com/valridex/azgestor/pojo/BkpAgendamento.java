/*
 * Mutable holder for one schedule entry, with every value kept as a String and no parsing or
 * checking. The no-argument constructor fills most fields with placeholder text. The one-argument
 * constructor sets only the contract id and leaves the rest null.
 */
package br.com.valridex.azgestor.pojo;

public class BkpAgendamento
{
   private String sIdContrato;

   private String sIdAgendamento;

   private String sDiaSemana;

   /**
    * This field starts with a capital S, so its accessors are getSData and setSData rather than
    * the lower-case s prefix the other fields use.
    */
   private String SData;

   private String sHora;

   /**
    * Hour and minute are text; nothing here parses them or checks that they fall in a clock range.
    */
   private String sMinuto;

   private String sStatus;

   private String sIntervalo;

   private String sDataInicio;

   private String sDataFim;

   private String sFail;

   /**
    * Nine fields start as the text "0" and the two date fields as a single space, so their getters
    * return non-null strings; sFail is not set and stays null.
    */
   public BkpAgendamento()
   {
      this.sIdContrato = "0";
      this.sIdAgendamento = "0";
      this.sDiaSemana = "0";
      this.SData = "0";
      this.sHora = "0";
      this.sMinuto = "0";
      this.sStatus = "0";
      this.sIntervalo = "0";
      this.sDataInicio = " ";
      this.sDataFim = " ";
   }

   /**
    * Only the contract id is set; every other field, including those the no-argument constructor
    * fills, stays null, so callers using this form must expect null from the getters.
    */
   public BkpAgendamento( String sIdContrato )
   {
      this.sIdContrato = sIdContrato;
   }

   public String getSData()
   {
      return SData;
   }

   public String getsDataFim()
   {
      return sDataFim;
   }

   public String getsDataInicio()
   {
      return sDataInicio;
   }

   public String getsDiaSemana()
   {
      return sDiaSemana;
   }

   public String getsFail()
   {
      return sFail;
   }

   public String getsHora()
   {
      return sHora;
   }

   public String getsIdAgendamento()
   {
      return sIdAgendamento;
   }

   public String getsIdContrato()
   {
      return sIdContrato;
   }

   public String getsIntervalo()
   {
      return sIntervalo;
   }

   public String getsMinuto()
   {
      return sMinuto;
   }

   public String getsStatus()
   {
      return sStatus;
   }

   public void setSData( String sData )
   {
      this.SData = sData;
   }

   public void setsDataFim( String sDataFim )
   {
      this.sDataFim = sDataFim;
   }

   public void setsDataInicio( String sDataInicio )
   {
      this.sDataInicio = sDataInicio;
   }

   public void setsDiaSemana( String sDiaSemana )
   {
      this.sDiaSemana = sDiaSemana;
   }

   public void setsFail( String sFail )
   {
      this.sFail = sFail;
   }

   public void setsHora( String sHora )
   {
      this.sHora = sHora;
   }

   public void setsIdAgendamento( String sIdAgendamento )
   {
      this.sIdAgendamento = sIdAgendamento;
   }

   public void setsIdContrato( String sIdContrato )
   {
      this.sIdContrato = sIdContrato;
   }

   public void setsIntervalo( String sIntervalo )
   {
      this.sIntervalo = sIntervalo;
   }

   public void setsMinuto( String sMinuto )
   {
      this.sMinuto = sMinuto;
   }

   public void setsStatus( String sStatus )
   {
      this.sStatus = sStatus;
   }

}
