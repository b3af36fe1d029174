package com.pelridex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

/**
 * The tables that turn the API's tags and relation codes into readable labels.
 */
public class TagTablesTest {

    private final FreelingCodeToReadable codes = new FreelingCodeToReadable();
    private final FreelingCategoryToReadable categories = new FreelingCategoryToReadable();
    private final DeppaternCodeToReadable relations = new DeppaternCodeToReadable();

    @Test
    public void codesAreDecodedPositionByPosition() {
        assertEquals("Verbo Principal Indicativo Presente Tercera Persona Singular ", codes.freeling_code_to_readable_es("VMIP3S0"));
        assertEquals("Nome Común Masculino Singular ", codes.freeling_code_to_readable_gl("NCMS000"));
        assertEquals("Adjetivo Qualificativo Masculino Singular ", codes.freeling_code_to_readable_pt("AQ0MS0"));
        assertEquals("", codes.freeling_code_to_readable_es(null));
    }

    @Test
    public void punctuationReadsItsTypeFromTwoCharacters() {
        assertEquals(codes.freeling_code_to_readable_es("Fc"), codes.freeling_code_to_readable_es("Fat"));
        assertEquals("Puntuación ", codes.freeling_code_to_readable_es("Fp"));
        assertEquals(Arrays.asList("Puntuación", "("), categories.freeling_code_to_readable_es_array("Fpa"));
        assertEquals("Puntuacion?", categories.freeling_code_to_readable_gl("Fit"));
        assertEquals("Pontuação)", categories.freeling_code_to_readable_pt("Fpt"));
    }

    @Test
    public void englishTagsAreLookedUpWhole() {
        assertEquals("Proper noun, singular", codes.freeling_code_to_readable_en("NP00000"));
        assertEquals("Noun, plural", codes.freeling_code_to_readable_en("NNS"));
        assertEquals("Adverb, superlative", codes.freeling_code_to_readable_en("RBS"));
        assertNull(codes.freeling_code_to_readable_en("NNX"));
    }

    @Test(expected = NullPointerException.class)
    public void aGalicianCodeIsNeeded() {
        codes.freeling_code_to_readable_gl(null);
    }

    @Test
    public void categoriesGiveOneAttributeOrTheJoinedCode() {
        assertEquals("Presente", categories.freeling_category_to_readable_es("VMIP3S0", "tiempo"));
        assertEquals("Principal", categories.freeling_category_to_readable_es("VMIP3S0", "tipo"));
        assertEquals("Tercera Persona", categories.freeling_category_to_readable_es("VMIP3S0", "persona"));
        assertEquals(Arrays.asList("Nombre", "Común", "Masculino", "Singular", "", "", ""), categories.freeling_code_to_readable_es_array("NCMS000"));
        assertEquals("NombreComúnMasculinoSingular", categories.freeling_code_to_readable_es("NCMS000"));
        assertEquals("Adjective, comparative", categories.freeling_category_to_readable_en("JJR"));
        assertEquals("Adverb, superlative", categories.freeling_category_to_readable_en("RBS"));
    }

    @Test(expected = NullPointerException.class)
    public void anUnknownAttributeNameFails() {
        categories.freeling_category_to_readable_es("VMIP3S0", "color");
    }

    @Test
    public void relationsAreLookedUpExactly() {
        assertEquals("Subject", relations.deppattern_code_to_readable_en("SubjL"));
        assertEquals("Sujeto", relations.deppattern_code_to_readable_es("SubjR"));
        assertEquals("Suxeito", relations.deppattern_code_to_readable_gl("SubjL"));
        assertEquals("", relations.deppattern_code_to_readable_en("VperL"));
        assertNull(relations.deppattern_code_to_readable_en("subjl"));
        assertNull(relations.deppattern_code_to_readable_pt("IobjL"));
    }
}
