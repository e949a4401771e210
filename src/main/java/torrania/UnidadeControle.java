/*
 * Computes a result of 0, 1 or 2 for the instruction in pipeline stage 1. It depends on which
 * later stage (2 or 3) holds an instruction writing one of its registers, and on three boolean
 * flags fixed at construction. avalia stores the stage-1 instruction in a field, then calls
 * existeConflito, which reads that field and scans stages 2 and 3. The returned stage number and
 * sign steer a decision tree that also checks memory instructions and compares register names.
 * existeConflito must therefore only run after avalia has set the field.
 */
package torrania;

class UnidadeControle {

    /**
     * Md_Ex, Er_Ex and Er_Md are only read by avalia, where in each case they pick among 0, 1 and
     * 2.
     */
    private boolean Md_Ex;
    private boolean Er_Ex;
    private boolean Er_Md;
    /**
     * Set at the start of each avalia call and read by existeConflito, so it holds the last
     * evaluated instruction between calls.
     */
    private Instrucao dependente;
    /**
     * Only indices 1 to 3 are read, and each must hold a stage with a non-null instruction, or the
     * calls on it throw.
     */
    private Estagio[] pipeline;
    
    UnidadeControle(Estagio[] pipeline, boolean Md_Ex, boolean Er_Ex, boolean Er_Md)
    {
        this.Md_Ex = Md_Ex;
        this.Er_Ex = Er_Ex;
        this.Er_Md = Er_Md;
        this.pipeline = pipeline;
    }
    
    public int avalia()
    {
        // Must come first because existeConflito reads this field.
        dependente = pipeline[1].getInstrucao();

        // A result of 0 skips to the final return 0; otherwise its absolute value is the stage
        // index of the writing instruction.
        int conflito = existeConflito(false);
        if(conflito!=0){
            Instrucao operando = pipeline[Math.abs(conflito)].getInstrucao();
            if(!dependente.MEM()){
                // conflito is 2 or 3 here, since negative results come only from memory
                // instructions, so func is 1 for stage 2 and 2 for stage 3.
                int func = conflito - 1;
                if(!operando.MEM()){
                    if(func == 1){
                        if(Md_Ex){
                            // The second scan skips the first writer found, so it returns 3 only
                            // when stage 2 and stage 3 both write an operand, for example op1 at
                            // stage 2 and op2 at stage 3; the result is then 1 unless Er_Ex is
                            // set.
                            if(existeConflito(true)==3){
                                if(!Er_Ex){
                                    return 1;
                                }
                                return 0; 
                            }
                            return 0;
                        }
                        if(Er_Ex){
                            return 1;
                        }
                        return 2; 
                    }
                    if(Er_Ex){
                        return 0;
                    }
                    return 1; 
                }
                else{
                    // With a memory instruction as the writer, Md_Ex is not consulted; only Er_Ex
                    // lowers the result by one.
                    if(func == 1){
                        if(Er_Ex){
                            return 1;
                        }
                        return 2; 
                    }
                    if(Er_Ex){
                        return 0;
                    }
                    return 1; 
                }                
            }
            else{
                // abs folds the negative destination-conflict code onto the same scale: -2 and 2
                // both give func 1, -3 and 3 give func 2.
                int func = Math.abs(conflito) - 1;
                // For LW, existeConflito only checks op2, so conflito is positive here.
                if(dependente.getOpcode().equals("LW")){                      
                    if(!operando.MEM()){
                        if(func == 1){
                            if(Md_Ex){
                                return 0;
                            }
                            if(Er_Ex){
                                return 1;
                            }
                            return 2; 
                        }
                        if(Er_Ex){
                            return 0;
                        }
                        return 1; 
                    }
                    else{
                        if(func == 1){
                            if(Er_Ex){
                                return 1;
                            }
                            return 2; 
                        }
                        if(Er_Ex){
                            return 0;
                        }
                        return 1;
                    }                           
                }
                else if(operando.MEM()){    
                    // Three cases compare the writer's destination with this instruction's
                    // destination and op2. Only the middle case, where the destination matches but
                    // op2 does not, uses Er_Md, and at stage 3 it gives 1.
                    if(operando.getDest().equals(dependente.getDest())&&operando.getDest().equals(dependente.getOp2())){
                        if(func == 1){
                            if(Er_Ex){
                                return 1;
                            }
                            return 2; 
                        }
                        if(Er_Ex){
                            return 0;
                        }
                        return 1; 
                    }
                    else if(operando.getDest().equals(dependente.getDest())&&!operando.getDest().equals(dependente.getOp2())){
                        if(func==1){
                            if(Er_Md){
                                return 0;
                            }
                            else{
                                return 2;
                            }
                        }
                        return 1; 
                    }
                    else {
                        if(func == 1){
                            if(Er_Ex){
                                return 1;
                            }
                            return 2; 
                        }
                        if(Er_Ex){
                            return 0;
                        }
                        return 1; 
                    }
                }
                else{
                    // Negative means the writer matched this instruction's destination, possibly
                    // op2 as well, rather than op2 alone.
                    if(conflito<0) 
                    {
                        if(operando.getDest().equals(dependente.getDest())&&operando.getDest().equals(dependente.getOp2())){
                            if(func == 1){
                                if(Md_Ex){
                                    // A stage-2 writer yields 0 only when both Md_Ex and Er_Md are
                                    // set; otherwise the Er_Ex rule applies.
                                    if(Er_Md){
                                        return 0;
                                    }
                                }
                                if(Er_Ex){
                                    return 1;
                                }
                                return 2; 
                            }
                            if(Er_Ex){
                                return 0;
                            }
                            return 1; 
                        }
                        else{
                            // func is 1 or 2 here because abs(conflito) is 2 or 3, so both cases
                            // below return.
                            if(func == 1){
                                if(Er_Md||Md_Ex){
                                    return 0;
                                }
                                return 2; 
                            }
                            if(func == 2){
                                if(Er_Ex){
                                    return 0;
                                }
                                return 1; 
                            }
                        }
                    }
                    else
                    {
                        // Positive conflito here means a stage writes op2 but not the destination.
                        if(func == 1){
                            if(Md_Ex){
                                return 0;
                            }
                            if(Er_Ex){
                                return 1;
                            }
                            return 2; 
                        }
                        if(func == 2){
                            if(Er_Ex){
                                return 0;
                            }
                            return 1; 
                        }
                    }
                }
            }
        }
        // Also reached when existeConflito finds nothing, including every NOP.
        return 0;
    }

    // Retorna o estágio (2 ou 3) da instrução conflitante, negativo quando o
    // conflito é no registrador de destino de uma instrução de memória, ou 0.
    private int existeConflito(boolean especial)
        {
            
            String opcode = dependente.getOpcode();
            if(opcode.equals("NOP"))
                return 0;
            else if(dependente.MEM()){
                if(opcode.equals("LW")){
                    String o2 = dependente.getOp2();
                    // Stage 2 is scanned before stage 3, so the nearer writer is reported when
                    // both write op2.
                    for(int i = 2;i<4;i++){
                        if(pipeline[i].getInstrucao().existeWrite(o2)){
                            return i;
                        }
                    }
                }
                else{
                    String o2 = dependente.getOp2();
                    String dest = dependente.getDest();
                    for(int i = 2;i<4;i++){
                        // A stage writing both op2 and the destination fails this test and is
                        // reported as negative by the next check.
                        if(pipeline[i].getInstrucao().existeWrite(o2) && !pipeline[i].getInstrucao().existeWrite(dest)){
                            return i;
                        }
                        if(pipeline[i].getInstrucao().existeWrite(dest)){
                            return -1*i;
                        }
                    }                               
                }
            }
            else{
                String o1 = dependente.getOp1();
                String o2 = dependente.getOp2();
                for(int i = 2;i<4;i++){
                    if(pipeline[i].getInstrucao().existeWrite(o1)||pipeline[i].getInstrucao().existeWrite(o2)){
                        // With especial true, the first matching stage is skipped and the flag
                        // cleared, so only a stage-3 match after a stage-2 match returns; a lone
                        // match at either stage gives 0.
                        if(!especial){
                            return i;
                        }
                        especial = false;
                    }
                }   
            }
            return 0;
        }
}
