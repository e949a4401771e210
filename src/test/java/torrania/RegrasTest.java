package torrania;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The rules under the jobs: hazards and forwarding, undoing a clock, the listing, the speedup text. */
class RegrasTest {

    /** Feeds the program as Principal does and counts the clocks that did not take an instruction. */
    static int bolhas(Pipeline pipeline, String programa) {
        String[] linhas = programa.split(";");
        int pc = 0;
        int bolhas = 0;
        do {
            pipeline.clock(pc < linhas.length ? new Instrucao(linhas[pc]) : new Instrucao(false));
            if (pipeline.getII())
                pc++;
            else
                bolhas++;
        } while (!pipeline.estaVazio());
        return bolhas;
    }

    static List<String> estagios(Pipeline pipeline) {
        List<String> fontes = new ArrayList<>();
        for (Estagio e : pipeline.getPipeline())
            fontes.add(e.getInstrucao().getFonte());
        return fontes;
    }

    @ParameterizedTest(name = "{0} [{1}{2}{3}] -> {4}")
    @CsvSource({
        // ALU result used by the next instruction, and by the one after it.
        "ADD $1 $2 $3;ADD $4 $1 $5, false, false, false, 2",
        "ADD $1 $2 $3;ADD $4 $1 $5, true, false, false, 0",
        "ADD $1 $2 $3;ADD $4 $1 $5, false, true, false, 1",
        "ADD $1 $2 $3;ADD $4 $1 $5, false, false, true, 2",
        "ADD $1 $2 $3;ADD $9 $8 $7;ADD $4 $1 $5, false, false, false, 1",
        "ADD $1 $2 $3;ADD $9 $8 $7;ADD $4 $1 $5, false, true, false, 0",
        // Both operands pending, one in EX and one in MEM: without WB to EX each waits for its write.
        "ADD $1 $2 $3;ADD $6 $2 $3;ADD $4 $1 $6, true, false, false, 2",
        "ADD $1 $2 $3;ADD $6 $2 $3;ADD $4 $1 $6, true, true, false, 0",
        // A loaded value used by an ALU instruction and as the base of another load.
        "LW $1 0( $2 );ADD $3 $1 $4, true, false, false, 2",
        "LW $1 0( $2 );ADD $3 $1 $4, false, true, false, 1",
        "LW $1 0( $2 );LW $3 0( $1 ), false, true, false, 1",
        // SW: a loaded value to store, and an ALU result as its base.
        "LW $1 0( $2 );SW $1 0( $3 ), false, false, false, 2",
        "LW $1 0( $2 );SW $1 0( $3 ), false, false, true, 0",
        "ADD $1 $2 $3;SW $5 0( $1 ), true, false, false, 0",
        "ADD $1 $2 $3;SW $5 0( $1 ), false, false, false, 2",
        // No register shared, and SW writes none.
        "SW $1 0( $2 );ADD $3 $1 $1, false, false, false, 0",
    })
    void unidadeDeControleDecideAsBolhas(String programa, boolean mdEx, boolean erEx, boolean erMd, int esperado) {
        assertEquals(esperado, bolhas(new Pipeline(mdEx, erEx, erMd), programa));
    }

    @Test
    void prevDesfazUmClockComBolhaESemBolha() {
        Pipeline pipeline = new Pipeline(false, false, false);
        pipeline.clock(new Instrucao("ADD $1 $2 $3"));
        Instrucao saida = pipeline.clock(new Instrucao("ADD $4 $1 $5"));
        List<String> antes = estagios(pipeline);
        Instrucao saidaBolha = pipeline.clock(new Instrucao(false));
        List<String> depoisDaPrimeira = estagios(pipeline);
        pipeline.clock(new Instrucao(false));
        assertFalse(pipeline.getII());
        assertEquals(List.of("NOP", "ADD $4 $1 $5", "STALL", "ADD $1 $2 $3", "NOP"), estagios(pipeline));

        assertFalse(pipeline.prev(saidaBolha));
        assertEquals(depoisDaPrimeira, estagios(pipeline));
        assertTrue(pipeline.prev(saida));
        assertEquals(antes, estagios(pipeline));
    }

    @Test
    void relatorioListaADependenciaDoEscritorMaisProximo() {
        Vector<Instrucao> programa = new Vector<Instrucao>();
        for (String linha : new String[] { "ADD $1 $3 $2", "SW $1 100( $1 )", "LW $3 0( $1 )",
                "ADD $9 $9 $9", "ADD $3 $4 $3", "ADD $2 $1 $3", "SW $2 4( $9 )" })
            programa.add(new Instrucao(linha));
        assertEquals("1. ADD $1 $3 $2\n"
                + "2. SW $1 100( $1 )  dep(1,2,$1),   dep(1,2,$1)\n"
                + "3. LW $3 0( $1 )  dep(1,3,$1)\n"
                + "4. ADD $9 $9 $9\n"
                + "5. ADD $3 $4 $3 dep(3,5,$3)\n"
                + "6. ADD $2 $1 $3  dep(1,6,$1),   dep(5,6,$3)\n"
                + "7. SW $2 4( $9 )  dep(6,7,$2),   dep(4,7,$9)\n",
                new Relatorio(programa).getRelatorio());
    }

    @Test
    void speedupETruncadoEmTresCasas() {
        FormRelatorio rel = new FormRelatorio();
        assertEquals("3.333", rel.tratarDouble("3.3333333333333335"));
        assertEquals("2.999", rel.tratarDouble("2.9999"));
        assertEquals("1.5", rel.tratarDouble("1.5"));
        assertEquals("7", rel.tratarDouble("7"));
    }
}
