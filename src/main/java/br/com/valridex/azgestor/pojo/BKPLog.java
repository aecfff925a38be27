/*
 * Mutable holder for one log record: a description, a timestamp kept as text, an integer status
 * and a file name, set through the four-argument constructor or the setters and read back through
 * the getters.
 */
package br.com.valridex.azgestor.pojo;

public class BKPLog
{
   private String dDataAgendamento;
   private String sDescricao;
   private String dDataHoraRealizado;
   /**
    * Status is a plain int with no range check; the no-argument constructor leaves it at 0 and
    * every String field at null.
    */
   private int iStatus;
   private String sNomeArquivo;

   public BKPLog()
   {}

   public BKPLog( String sDescricao, String dDataHoraRealizado,
         int iStatus, String sNomeArquivo )
   {
      this.sDescricao = sDescricao;
      this.dDataHoraRealizado = dDataHoraRealizado;
      this.iStatus = iStatus;
      this.sNomeArquivo = sNomeArquivo;
   }

   /**
    * The dDataHora getter and setter read and write dDataHoraRealizado, so callers see a property
    * name that differs from the field name.
    */
   public String getdDataHora()
   {
      return dDataHoraRealizado;
   }

   public int getiStatus()
   {
      return iStatus;
   }

   public String getsDescricao()
   {
      return sDescricao;
   }

   public String getsNomeArquivo()
   {
      return sNomeArquivo;
   }

   public void setdDataHora( String dDataHoraRealizado )
   {
      this.dDataHoraRealizado = dDataHoraRealizado;
   }

   public void setiStatus( int iStatus )
   {
      this.iStatus = iStatus;
   }

   public void setsDescricao( String sDescricao )
   {
      this.sDescricao = sDescricao;
   }

   public void setsNomeArquivo( String sNomeArquivo )
   {
      this.sNomeArquivo = sNomeArquivo;
   }

}
