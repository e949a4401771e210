/*
 * Builds a numbered text listing of a program and annotates each entry with its data dependencies
 * on earlier instructions. The constructor writes the plain listing first and scans for
 * dependencies only afterwards, because verificarDep appends to those listing entries; each
 * dependency found is also stored as a Dependencia. For every instruction from the second on, each
 * register it reads is looked up, and only the nearest earlier writer of that register is
 * recorded.
 */
package torrania;

import java.util.Vector;

public class Relatorio{

    private Vector<Instrucao> instrucoes;
    private Vector<String> relatorio;
    private Vector<Dependencia> dependencias;
    private Vector<String> conflitos;

    protected Relatorio( Vector<Instrucao> instrucoes ){

        this.instrucoes = instrucoes;
        relatorio = new Vector<String>();
        dependencias = new Vector<Dependencia>();
        
        preencherRelatorio();
        preencheDependencias();
        
    }

    private void preencherRelatorio(){

        for( int i=0; i<instrucoes.size(); i++ ){

            Instrucao ins = instrucoes.elementAt(i);

            // Entries are numbered from 1, so entry i belongs to instruction i+1, and verificarDep
            // writes to entry prox+1.
            relatorio.add( (i+1)+". "+ins.getFonte() );
        }
    }

    protected String getRelatorio(){

        String rel = "";

        for( int i=0; i<relatorio.size(); i++ ){

            rel += relatorio.elementAt(i)+"\n";
        }

        return rel;

    }
    
    protected void preencheConflitosDinamicos(){
    	
    }

    // retorna se existe necessidade de tabular
    private boolean verificarDep( String registrador, int prox, boolean tabular ){

        // Scans backward from index prox for the nearest earlier instruction whose destination
        // equals registrador. SW is skipped because it writes no register.
        // Numbers are 1-based and the consumer is prox+2. In the main sample, line 5 becomes "5.
        // ADD $2 $1 $3  dep(1,5,$1),   dep(4,5,$3)". Returns false once something was appended, so
        // the next register on that line is joined with a comma.
        String s1 = "";

        // prox is the index just before the consumer, so only earlier instructions are scanned.
        for( int j=prox; j>=0; j-- ){

            Instrucao aux = instrucoes.elementAt(j);

            if( ( aux.getDest().equals(registrador) ) && !aux.getOpcode().equals( "SW" ) ){

                String linha = "";
                dependencias.add( new Dependencia( j+1, prox+2, aux.getDest() ) );

                if( tabular == true )
                {
                    // The gap before the first dep is one space when the writer is LW and two
                    // spaces otherwise.
                    if( aux.getOpcode().equals("LW") )
                        linha = relatorio.elementAt(prox+1)+" "+"dep("+(j+1)+","+(prox+2)+","+aux.getDest()+")";
                    else
                        linha = relatorio.elementAt(prox+1)+"  "+"dep("+(j+1)+","+(prox+2)+","+aux.getDest()+")";

                    tabular = false;
                }
                else
                {
                    linha = relatorio.elementAt(prox+1)+",   "+"dep("+(j+1)+","+(prox+2)+","+aux.getDest()+")";
                }
                relatorio.setElementAt( linha, prox+1);

                // Setting j to 0 ends the loop after this pass, so only the nearest writer is
                // recorded.
                j = 0;
            }


        } // fim-for

        return( tabular );
    }
    
    private void preencheConflitosEstaticos(){
    	
    	for( int i=0; i<dependencias.size(); i++ ){
    		Dependencia dep = dependencias.elementAt(i);
    		
    		if ( dep.conflitoEstatico() == true )
    			conflitos.setElementAt("CE", dep.getOp2());
    		else
    			conflitos.setElementAt("-", dep.getOp2());
    		
    	}
    }
    
    private void preencheDependencias(){
    	
    	// Starts at index 1 because the first instruction has no earlier one to depend on.
    	for( int i=1; i<instrucoes.size(); i++ ){

            Instrucao ins = instrucoes.elementAt(i);

            if( ins.MEM() ){
               // LW checks only its base register in op2; SW checks both the stored register and
               // the base.
               if( ins.getOpcode().equals("LW") ){
            	   verificarDep( ins.getOp2(), i-1, true );
            	   
               }
                else{
                   // verificar op2 e dest
                    boolean n_tabular = verificarDep( ins.getDest(), i-1, true );
                    // Passing the result on makes the second register's dep follow the first after
                    // a comma, or start the list if the first register found none.
                    n_tabular = verificarDep( ins.getOp2(), i-1,n_tabular );
                }
            }
            else{

                    boolean n_tabular = verificarDep( ins.getOp1(), i-1, true );
                    n_tabular = verificarDep( ins.getOp2(), i-1, n_tabular );
            }
        }
    }
    

    public static void main( String[] args ){

        Vector<Instrucao> inst = new Vector<Instrucao>();

        // With these five lines, listing entry 2 shows dep(1,2,$1), entry 5 shows two deps, and
        // entries 3 and 4 stay plain.
        inst.add( new Instrucao("ADD $1 $3 $2") );
        inst.add( new Instrucao("SW $1 100( $1 )") );
        inst.add( new Instrucao("ADD $9 $9 $9") );
        inst.add( new Instrucao("ADD $3 $4 $3") );
        inst.add( new Instrucao("ADD $2 $1 $3") );

        Relatorio rel = new Relatorio( inst );

        System.out.println( rel.getRelatorio() );
        
    }
}
