/*
 * Turns compact part-of-speech tag strings into readable labels in English, Spanish, Galician or
 * Portuguese. English tags are looked up whole in a single map. For the other three languages each
 * tag is decoded one character at a time. The first character picks a list of attribute names, the
 * name at each index picks a value table, and the character at that index is looked up in that
 * table. Empty or unknown values are dropped, and the remaining words are joined, each followed by
 * a space. All tables are per-instance maps filled while the object is built; the methods only
 * read them.
 */
package com.pelridex.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state besides lookup tables, so one instance can serve any number of calls. The tables
 * use double-brace initialization, so each map is an anonymous HashMap subclass built in its own
 * initializer, in field declaration order.
 */
public class FreelingCodeToReadable {

    /**
     * Keyed by the whole tag rather than by single characters. The English method compares the
     * entire input string, after one adjustment for proper-noun tags, against these keys. Some
     * labels are shared: Fp and Fc both give "Punctuation", and WDT and WP both give "Relative
     * pronoun".
     */
    private final HashMap<String,String> category_en = new HashMap<String,String>() {{
         put("CC", "Coordinating conjunction");
         put("CD", "Cardinal number");
         put("DT", "Determiner");
         put("EX", "Existential there");
         put("FW", "Foreing Word");
         put("IN", "Preposition or subordinating conjunction");
         put("JJ", "Adjective");
         put("JJR", "Adjective, comparative");
         put("JJS", "Adjective, superlative");
         put("LS", "List item marker");
         put("MD", "Modal");
         put("NN", "Noun, singular or mass");
         put("NNS", "Noun, plural");
         put("NP", "Proper noun, singular");
         put("NPS", "Proper noun, plural");
         put("PDT", "Predeterminer");
         put("POS", "Possessive ending");
         put("PP", "Personal pronoum");
         put("PP$", "Possessive pronoum");
         put("PRP", "Pronoun");
         put("PRP$", "Possesive pronoun or determiner");
         put("RB", "Adverb");
         put("RBR", "Adverb, comparative");
         put("RBS", "Adverb, superlative");
         put("RP", "Particle");
         put("SYM", "Symbol");
         put("TO", "Preposition");
         put("UH", "Interjection");
         put("VB", "Verb, base form");
         put("VBD", "Verb, past tense");
         put("VBG", "Verb, gerund or present participle");
         put("VBN", "Verb, past participle");
         put("VBP", "Verb, non -3rd person singular present");
         put("VBZ", "Verb, 3rd person singular present");
         put("WDT", "Relative pronoun");
         put("WP", "Relative pronoun");
         put("WP$", "Possessive Wh-pronoun");
         put("WRB", "Relative adverb");
         put("Z", "Number");
         put("Fp", "Punctuation");
         put("Fc", "Punctuation");
         put("W", "Date");
        }};

    /**
     * Keyed by the first character of a Spanish tag. Each key here also has a list in
     * posiciones_es. The first character is always read through the "categorias" entry, so the
     * category word always comes first in the output.
     */
    private final HashMap<String,String> categorias_es = new HashMap<String,String>() {{
        put("A", "Adjetivo");
        put("R", "Adverbio");
        put("D", "Determinante");
        put("N", "Nombre");
        put("V", "Verbo");
        put("P", "Pronombre");
        put("C", "Conjunción");
        put("I", "Interjección");
        put("S", "Preposición");
        put("F", "Puntuación");
        put("Z", "Cifra");
        put("W", "Fecha/hora");
    }};

    /**
     * N and 0 map to empty strings, so a code with no marked gender adds nothing to the output.
     * The decoding loop drops empty values.
     */
    private final HashMap<String,String> genero_es = new HashMap<String,String>() {{
        put("M", "Masculino");
        put("F", "Femenino");
        put("C", "Común");
        put("N", "");
        put("0", "");
    }};

    private final HashMap<String,String> grado_es = new HashMap<String,String>() {{
        put("0", "");
        put("A", "Aumentativo");
        put("C", "Diminutivo");
        put("S", "Superlativo");
    }};

    private final HashMap<String,String> numero_es = new HashMap<String,String>() {{
        put("S", "Singular");
        put("P", "Plural");
        put("N", "Invariable");
        put("0", "");
    }};

    private final HashMap<String,String> persona_es = new HashMap<String,String>() {{
        put("1", "Primera Persona");
        put("2", "Segunda Persona");
        put("3", "Tercera Persona");
        put("0", "");
    }};

    /**
     * Unlike most tables, "0" here maps to a non-empty word, so an unmarked possessor still shows.
     * For example, "DA0MS0" decodes to "Determinante Artículo Masculino Singular Indefinido ", and
     * the last word comes from this table.
     */
    private final HashMap<String,String> poseedor_es = new HashMap<String,String>() {{
        put("S", "Singular");
        put("P", "Plurar");
        put("0", "Indefinido");
    }};

    private final HashMap<String,String> tipo_A_es = new HashMap<String,String>() {{
        put("0", "");
        put("O", "Ordinal");
        put("Q", "Calificativo");
    }};

    private final HashMap<String,String> funcion_A_es = new HashMap<String,String>() {{
        put("0", "");
        put("P", "Participio");
    }};

    private final HashMap<String,String> tipo_R_es = new HashMap<String,String>() {{
        put("G", "General");
        put("N", "Negativo");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_D_es = new HashMap<String,String>() {{
        put("D", "Demostrativo");
        put("P", "Posesivo");
        put("T", "Interrogativo");
        put("E", "Exclamativo");
        put("I", "Indefinido");
        put("A", "Artículo");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_N_es = new HashMap<String,String>() {{
        put("C", "Común");
        put("P", "Propio");
        put("0", "");
    }};

    private final HashMap<String,String> clasificacion_N1_es = new HashMap<String,String>() {{
        put("S", "Persona");
        put("G", "Lugar");
        put("O", "Organización");
        put("V", "Otros");
        put("0", "");
    }};

    /**
     * Repeating put with the same key overwrites the value, so this map ends with two entries, P
     * and 0. Both are empty, so this position never adds text.
     */
    private final HashMap<String,String> clasificacion_N2_es = new HashMap<String,String>() {{
        put("P", "");
        put("0", "");
        put("0", "");
        put("0", "");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_V_es = new HashMap<String,String>() {{
        put("M", "Principal");
        put("A", "Auxiliar");
        put("S", "Semiauxiliar");
        put("0", "");
    }};

    private final HashMap<String,String> modo_V_es = new HashMap<String,String>() {{
        put("I", "Indicativo");
        put("S", "Subjuntivo");
        put("M", "Imperativo");
        put("N", "Infinitivo");
        put("G", "Gerundio");
        put("P", "Participio");
        put("0", "");
    }};

    private final HashMap<String,String> tiempo_V_es = new HashMap<String,String>() {{
        put("P", "Presente");
        put("I", "Imperfecto");
        put("F", "Futuro");
        put("S", "Pasado");
        put("C", "Condicional");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_P_es = new HashMap<String,String>() {{
        put("P", "Personal");
        put("D", "Demostrativo");
        put("X", "Posesivo");
        put("I", "Indefinido");
        put("T", "Interrogativo");
        put("R", "Relativo");
        put("E", "Exclamativo");
        put("0", "");
    }};

    private final HashMap<String,String> caso_P_es = new HashMap<String,String>() {{
        put("N", "Nominativo");
        put("A", "Acusativo");
        put("D", "Dativo");
        put("O", "Oblicuo");
        put("0", "");
    }};

    private final HashMap<String,String> educado_P_es = new HashMap<String,String>() {{
        put("P", "Educado");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_C_es = new HashMap<String,String>() {{
        put("C", "Coordinada");
        put("S", "Subordinada");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_S_es = new HashMap<String,String>() {{
        // A single entry only, so any character other than P at this position finds no value and
        // is skipped. For example, "SPS00" gives "Preposición Preposición Simple ", with the
        // category and this type producing the same word.
        put("P", "Preposición");
    }};

    private final HashMap<String,String> forma_S_es = new HashMap<String,String>() {{
        put("S", "Simple");
        put("C", "Contraída");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_Z_es = new HashMap<String,String>() {{
        // Keys are lowercase, while the category letter before them is uppercase. A "Zp" tag gives
        // "Cifra Porcentaje ". An uppercase "ZP" finds no value and gives only "Cifra ".
        put("d", "Partitivo");
        put("m", "Moneda");
        put("p", "Porcentaje");
        put("u", "Unidad");
        put("0", "");
    }};


    /**
     * Keys are one or two characters because the decoding loop joins two characters for
     * punctuation tags of length three or more. Every value is empty, so a punctuation tag only
     * ever yields its category word.
     */
    private final HashMap<String,String> tipo_F_es = new HashMap<String,String>() {{
        put("aa", "");
        put("at", "");
        put("c", "");
        put("ca", "");
        put("ct", "");
        put("d", "");
        put("e", "");
        put("g", "");
        put("h", "");
        put("ia", "");
        put("it", "");
        put("la", "");
        put("lt", "");
        put("p", "");
        put("pa", "");
        put("pt", "");
        put("ra", "");
        put("rc", "");
        put("s", "");
        put("t", "");
        put("x", "");
        put("0", "");
    }};

    /**
     * Maps a category letter to the attribute read at each character position of the tag. Index i
     * of the list names the table used for character i. The list length is therefore the longest
     * tag the method accepts for that category. For example, noun tags may have at most seven
     * characters and adverb tags at most two. Each name must be a key of atributos_es.
     */
    private final HashMap<String,List<String>> posiciones_es = new HashMap<String,List<String>>() {{
        put("A", Arrays.asList("categorias", "tipo_A", "grado", "genero", "numero", "funcion_A"));
        put("R", Arrays.asList("categorias", "tipo_R"));
        put("D", Arrays.asList("categorias", "tipo_D", "persona", "genero", "numero", "poseedor"));
        // For "NCMS000", the positions give Nombre, Común, Masculino, Singular. The three trailing
        // zeros map to empty strings, so the result is "Nombre Común Masculino Singular ".
        put("N", Arrays.asList("categorias", "tipo_N", "genero", "numero", "clasificacion_N1", "clasificacion_N2", "grado"));
        // For "VMIP3S0", the positions give Verbo, Principal, Indicativo, Presente, Tercera
        // Persona, Singular. The gender zero is dropped.
        put("V", Arrays.asList("categorias", "tipo_V", "modo_V", "tiempo_V", "persona", "numero", "genero"));
        put("P", Arrays.asList("categorias", "tipo_P", "persona", "genero", "numero", "caso_P", "poseedor", "educado_P"));
        put("C", Arrays.asList("categorias", "tipo_C"));
        put("I", Arrays.asList("categorias"));
        put("S", Arrays.asList("categorias", "tipo_S", "forma_S", "genero", "numero"));
        put("F", Arrays.asList("categorias", "tipo_F"));
        put("Z", Arrays.asList("categorias", "tipo_Z"));
        put("W", Arrays.asList("categorias"));
    }};

    /**
     * Resolves the attribute names from posiciones_es to their value tables. This initializer
     * reads the fields above it through the enclosing instance. Field initializers run in textual
     * order, so those tables must stay declared before this one, or the map would hold nulls for
     * them.
     */
    private final HashMap<String,HashMap<String,String>> atributos_es = new HashMap<String,HashMap<String,String>>() {{
        put("categorias", categorias_es);
        put("genero", genero_es);
        put("grado", grado_es);
        put("numero", numero_es);
        put("persona", persona_es);
        put("poseedor", poseedor_es);
        put("tipo_A", tipo_A_es);
        put("funcion_A", funcion_A_es);
        put("tipo_R", tipo_R_es);
        put("tipo_D", tipo_D_es);
        put("tipo_N", tipo_N_es);
        put("clasificacion_N1", clasificacion_N1_es);
        put("clasificacion_N2", clasificacion_N2_es);
        put("tipo_V", tipo_V_es);
        put("modo_V", modo_V_es);
        put("tiempo_V", tiempo_V_es);
        put("tipo_P", tipo_P_es);
        put("caso_P", caso_P_es);
        put("educado_P", educado_P_es);
        put("tipo_C", tipo_C_es);
        put("tipo_S", tipo_S_es);
        put("forma_S", forma_S_es);
        put("tipo_Z", tipo_Z_es);
        put("tipo_F", tipo_F_es);
    }};


    // GALEGO

    private final HashMap<String,String> categorias_gl = new HashMap<String,String>() {{
        // The Galician tables mirror the Spanish ones with the same keys. Only the labels and
        // three attribute names differ: xenero, persoa and posuidor.
        put("A", "Adxectivo");
        put("R", "Adverbio");
        put("D", "Determinante");
        put("N", "Nome");
        put("V", "Verbo");
        put("P", "Pronome");
        put("C", "Conxunción");
        put("I", "Interxección");
        put("S", "Preposición");
        put("F", "Puntuación");
        put("Z", "Cifra");
        put("W", "Data/hora");
    }};

    private final HashMap<String,String> xenero_gl = new HashMap<String,String>() {{
        put("M", "Masculino");
        put("F", "Feminino");
        put("C", "Común");
        put("N", "");
        put("0", "");
    }};

    private final HashMap<String,String> grado_gl = new HashMap<String,String>() {{
        put("0", "");
        put("A", "Aumentativo");
        put("C", "Diminutivo");
        put("S", "Superlativo");
    }};

    private final HashMap<String,String> numero_gl = new HashMap<String,String>() {{
        put("S", "Singular");
        put("P", "Plural");
        put("N", "Invariable");
        put("0", "");
    }};

    private final HashMap<String,String> persoa_gl = new HashMap<String,String>() {{
        put("1", "Primeira Persoa");
        put("2", "Segunda Persoa");
        put("3", "Terceira Persoa");
        put("0", "");
    }};

    private final HashMap<String,String> posuidor_gl = new HashMap<String,String>() {{
        put("S", "Singular");
        put("P", "Plural");
        put("0", "Indefinido");
    }};

    private final HashMap<String,String> tipo_A_gl = new HashMap<String,String>() {{
        put("0", "");
        put("O", "Ordinal");
        put("Q", "Cualificativo");
    }};

    private final HashMap<String,String> funcion_A_gl = new HashMap<String,String>() {{
        put("0", "");
        put("P", "Participio");
    }};

    private final HashMap<String,String> tipo_R_gl = new HashMap<String,String>() {{
        put("G", "Xeral");
        put("N", "Negativo");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_D_gl = new HashMap<String,String>() {{
        put("D", "Demostrativo");
        put("P", "Posesivo");
        put("T", "Interrogativo");
        put("E", "Exclamativo");
        put("I", "Indefinido");
        put("A", "Artigo");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_N_gl = new HashMap<String,String>() {{
        put("C", "Común");
        put("P", "Propio");
        put("0", "");
    }};

    private final HashMap<String,String> clasificacion_N1_gl = new HashMap<String,String>() {{
        put("S", "Persoa");
        put("G", "Lugar");
        put("O", "Organización");
        put("V", "Outros");
        put("0", "");
    }};

    private final HashMap<String,String> clasificacion_N2_gl = new HashMap<String,String>() {{
        put("P", "");
        put("0", "");
        put("0", "");
        put("0", "");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_V_gl = new HashMap<String,String>() {{
        put("M", "Principal");
        put("A", "Auxiliar");
        put("S", "Semiauxiliar");
        put("0", "");
    }};

    private final HashMap<String,String> modo_V_gl = new HashMap<String,String>() {{
        put("I", "Indicativo");
        put("S", "Subxuntivo");
        put("M", "Imperativo");
        put("N", "Infinitivo");
        put("G", "Xerundio");
        put("P", "Participio");
        put("0", "");
    }};

    private final HashMap<String,String> tiempo_V_gl = new HashMap<String,String>() {{
        put("P", "Presente");
        put("I", "Imperfecto");
        put("F", "Futuro");
        put("S", "Pasado");
        put("C", "Condicional");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_P_gl = new HashMap<String,String>() {{
        put("P", "Persoal");
        put("D", "Demostrativo");
        put("X", "Posesivo");
        put("I", "Indefinido");
        put("T", "Interrogativo");
        put("R", "Relativo");
        put("E", "Exclamativo");
        put("0", "");
    }};

    private final HashMap<String,String> caso_P_gl = new HashMap<String,String>() {{
        put("N", "Nominativo");
        put("A", "Acusativo");
        put("D", "Dativo");
        put("O", "Oblicuo");
        put("0", "");
    }};

    private final HashMap<String,String> educado_P_gl = new HashMap<String,String>() {{
        put("P", "Educado");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_C_gl = new HashMap<String,String>() {{
        put("C", "Coordinada");
        put("S", "Subordinada");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_S_gl = new HashMap<String,String>() {{
        put("P", "Preposición");
    }};

    private final HashMap<String,String> forma_S_gl = new HashMap<String,String>() {{
        put("S", "Simple");
        put("C", "Contraída");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_Z_gl = new HashMap<String,String>() {{
        put("d", "Partitivo");
        put("m", "Moeda");
        put("p", "Porcentaxe");
        put("u", "Unidade");
        put("0", "");
    }};


    private final HashMap<String,String> tipo_F_gl = new HashMap<String,String>() {{
        put("aa", "");
        put("at", "");
        put("c", "");
        put("ca", "");
        put("ct", "");
        put("d", "");
        put("e", "");
        put("g", "");
        put("h", "");
        put("ia", "");
        put("it", "");
        put("la", "");
        put("lt", "");
        put("p", "");
        put("pa", "");
        put("pt", "");
        put("ra", "");
        put("rc", "");
        put("s", "");
        put("t", "");
        put("x", "");
        put("0", "");
    }};

    /**
     * Same positional layout as the Spanish lists. The Galician attribute names used here must
     * match the keys of atributos_gl exactly. For example, "AQ0MS0" decodes to "Adxectivo
     * Cualificativo Masculino Singular ".
     */
    private final HashMap<String,List<String>> posiciones_gl = new HashMap<String,List<String>>() {{
        put("A", Arrays.asList("categorias", "tipo_A", "grado", "xenero", "numero", "funcion_A"));
        put("R", Arrays.asList("categorias", "tipo_R"));
        put("D", Arrays.asList("categorias", "tipo_D", "persoa", "xenero", "numero", "posuidor"));
        put("N", Arrays.asList("categorias", "tipo_N", "xenero", "numero", "clasificacion_N1", "clasificacion_N2", "grado"));
        put("V", Arrays.asList("categorias", "tipo_V", "modo_V", "tiempo_V", "persoa", "numero", "xenero"));
        put("P", Arrays.asList("categorias", "tipo_P", "persoa", "xenero", "numero", "caso_P", "posuidor", "educado_P"));
        put("C", Arrays.asList("categorias", "tipo_C"));
        put("I", Arrays.asList("categorias"));
        put("S", Arrays.asList("categorias", "tipo_S", "forma_S", "xenero", "numero"));
        put("F", Arrays.asList("categorias", "tipo_F"));
        put("Z", Arrays.asList("categorias", "tipo_Z"));
        put("W", Arrays.asList("categorias"));
    }};

    /**
     * Must be declared after every Galician table it references, for the same initialization-order
     * reason as the Spanish attribute map.
     */
    private final HashMap<String,HashMap<String,String>> atributos_gl = new HashMap<String,HashMap<String,String>>() {{
        put("categorias", categorias_gl);
        put("xenero", xenero_gl);
        put("grado", grado_gl);
        put("numero", numero_gl);
        put("persoa", persoa_gl);
        put("posuidor", posuidor_gl);
        put("tipo_A", tipo_A_gl);
        put("funcion_A", funcion_A_gl);
        put("tipo_R", tipo_R_gl);
        put("tipo_D", tipo_D_gl);
        put("tipo_N", tipo_N_gl);
        put("clasificacion_N1", clasificacion_N1_gl);
        put("clasificacion_N2", clasificacion_N2_gl);
        put("tipo_V", tipo_V_gl);
        put("modo_V", modo_V_gl);
        put("tiempo_V", tiempo_V_gl);
        put("tipo_P", tipo_P_gl);
        put("caso_P", caso_P_gl);
        put("educado_P", educado_P_gl);
        put("tipo_C", tipo_C_gl);
        put("tipo_S", tipo_S_gl);
        put("forma_S", forma_S_gl);
        put("tipo_Z", tipo_Z_gl);
        put("tipo_F", tipo_F_gl);
    }};


    // PORTUGUÊS

    private final HashMap<String,String> categorias_pt = new HashMap<String,String>() {{
        put("A", "Adjetivo");
        put("R", "Advérbio");
        put("D", "Determinante");
        put("N", "Nome");
        put("V", "Verbo");
        put("P", "Pronome");
        put("C", "Conjunção");
        put("I", "Interjeição");
        put("S", "Preposição");
        put("F", "Pontuação");
        put("Z", "Quantidade");
        put("W", "Data/tempo");
    }};

    private final HashMap<String,String> genero_pt = new HashMap<String,String>() {{
        put("M", "Masculino");
        put("F", "Feminino");
        put("C", "Comum");
        put("N", "");
        put("0", "");
    }};

    private final HashMap<String,String> grau_pt = new HashMap<String,String>() {{
        put("0", "");
        put("A", "Aumentativo");
        put("C", "Diminutivo");
        put("S", "Superlativo");
    }};

    private final HashMap<String,String> numero_pt = new HashMap<String,String>() {{
        put("S", "Singular");
        put("P", "Plural");
        put("N", "Invariável");
        put("0", "");
    }};

    private final HashMap<String,String> pessoa_pt = new HashMap<String,String>() {{
        put("1", "Primeira Pessoa");
        put("2", "Segunda Pessoa");
        put("3", "Terceira Pessoa");
        put("0", "");
    }};

    private final HashMap<String,String> possuidor_pt = new HashMap<String,String>() {{
        put("S", "Singular");
        put("P", "Plural");
        put("0", "Indefinido");
    }};

    private final HashMap<String,String> tipo_A_pt = new HashMap<String,String>() {{
        put("0", "");
        put("O", "Ordinal");
        put("Q", "Qualificativo");
    }};

    private final HashMap<String,String> funcion_A_pt = new HashMap<String,String>() {{
        put("0", "");
        put("P", "Particípio");
    }};

    private final HashMap<String,String> tipo_R_pt = new HashMap<String,String>() {{
        put("G", "Geral");
        put("N", "Negativo");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_D_pt = new HashMap<String,String>() {{
        put("D", "Demonstrativo");
        put("P", "Possessivo");
        put("T", "Interrogativo");
        put("E", "Exclamação");
        put("I", "Indefinido");
        put("A", "Artigo");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_N_pt = new HashMap<String,String>() {{
        put("C", "Comun");
        put("P", "Próprio");
        put("0", "");
    }};

    private final HashMap<String,String> clasificacion_N1_pt = new HashMap<String,String>() {{
        put("S", "Pessoa");
        put("G", "Lugar");
        put("O", "Organização");
        put("V", "Outros");
        put("0", "");
    }};

    private final HashMap<String,String> clasificacion_N2_pt = new HashMap<String,String>() {{
        put("P", "");
        put("0", "");
        put("0", "");
        put("0", "");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_V_pt = new HashMap<String,String>() {{
        put("M", "Principal");
        put("A", "Auxiliar");
        put("S", "Semiauxiliar");
        put("0", "");
    }};

    private final HashMap<String,String> modo_V_pt = new HashMap<String,String>() {{
        put("I", "Indicativo");
        put("S", "Subjuntivo");
        put("M", "Imperativo");
        put("N", "Infinitivo");
        put("G", "Gerúndio");
        put("P", "Particípio");
        put("0", "");
    }};

    private final HashMap<String,String> tiempo_V_pt = new HashMap<String,String>() {{
        put("P", "Presente");
        put("I", "Imperfeito");
        put("F", "Futuro");
        put("S", "Passado");
        put("C", "Condicional");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_P_pt = new HashMap<String,String>() {{
        put("P", "Pessoal");
        put("D", "Demonstrativo");
        put("X", "Possessivo");
        put("I", "Indefinido");
        put("T", "Interrogativo");
        put("R", "Relativo");
        put("E", "Exclamação");
        put("0", "");
    }};

    private final HashMap<String,String> caso_P_pt = new HashMap<String,String>() {{
        put("N", "Nominativo");
        put("A", "Acusativo");
        put("D", "Dativo");
        put("O", "Oblíquo");
        put("0", "");
    }};

    private final HashMap<String,String> educado_P_pt = new HashMap<String,String>() {{
        put("P", "Educado");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_C_pt = new HashMap<String,String>() {{
        put("C", "Coordenada");
        put("S", "Subordinada");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_S_pt = new HashMap<String,String>() {{
        put("P", "Preposição");
    }};

    private final HashMap<String,String> forma_S_pt = new HashMap<String,String>() {{
        put("S", "Simples");
        put("C", "Contraída");
        put("0", "");
    }};

    private final HashMap<String,String> tipo_Z_pt = new HashMap<String,String>() {{
        put("d", "Partitivo");
        put("m", "Moeda");
        put("p", "Percentagem");
        put("u", "Unidade");
        put("0", "");
    }};


    private final HashMap<String,String> tipo_F_pt = new HashMap<String,String>() {{
        put("aa", "");
        put("at", "");
        put("c", "");
        put("ca", "");
        put("ct", "");
        put("d", "");
        put("e", "");
        put("g", "");
        put("h", "");
        put("ia", "");
        put("it", "");
        put("la", "");
        put("lt", "");
        put("p", "");
        put("pa", "");
        put("pt", "");
        put("ra", "");
        put("rc", "");
        put("s", "");
        put("t", "");
        put("x", "");
        put("0", "");
    }};

    private final HashMap<String,List<String>> posiciones_pt = new HashMap<String,List<String>>() {{
        // The Portuguese lists mix Portuguese names, including the accented "gênero" and
        // "função_A", with names shared with Spanish such as tiempo_V and clasificacion_N1. Each
        // string must equal a key of atributos_pt character for character, accents included.
        put("A", Arrays.asList("categorias", "tipo_A", "grau", "gênero", "numero", "função_A"));
        put("R", Arrays.asList("categorias", "tipo_R"));
        put("D", Arrays.asList("categorias", "tipo_D", "pessoa", "gênero", "numero", "possuidor"));
        put("N", Arrays.asList("categorias", "tipo_N", "gênero", "numero", "clasificacion_N1", "clasificacion_N2", "grau"));
        put("V", Arrays.asList("categorias", "tipo_V", "modo_V", "tiempo_V", "pessoa", "numero", "gênero"));
        put("P", Arrays.asList("categorias", "tipo_P", "pessoa", "gênero", "numero", "caso_P", "possuidor", "educado_P"));
        put("C", Arrays.asList("categorias", "tipo_C"));
        put("I", Arrays.asList("categorias"));
        put("S", Arrays.asList("categorias", "tipo_S", "forma_S", "gênero", "numero"));
        put("F", Arrays.asList("categorias", "tipo_F"));
        put("Z", Arrays.asList("categorias", "tipo_Z"));
        put("W", Arrays.asList("categorias"));
    }};

    /**
     * Maps the attribute names from posiciones_pt to their tables. It must follow every table it
     * reads in declaration order. The key spellings here are what the position lists have to
     * match.
     */
    private final HashMap<String,HashMap<String,String>> atributos_pt = new HashMap<String,HashMap<String,String>>() {{
        put("categorias", categorias_pt);
        put("gênero", genero_pt);
        put("grau", grau_pt);
        put("numero", numero_pt);
        put("pessoa", pessoa_pt);
        put("possuidor", possuidor_pt);
        put("tipo_A", tipo_A_pt);
        put("função_A", funcion_A_pt);
        put("tipo_R", tipo_R_pt);
        put("tipo_D", tipo_D_pt);
        put("tipo_N", tipo_N_pt);
        put("clasificacion_N1", clasificacion_N1_pt);
        put("clasificacion_N2", clasificacion_N2_pt);
        put("tipo_V", tipo_V_pt);
        put("modo_V", modo_V_pt);
        put("tiempo_V", tiempo_V_pt);
        put("tipo_P", tipo_P_pt);
        put("caso_P", caso_P_pt);
        put("educado_P", educado_P_pt);
        put("tipo_C", tipo_C_pt);
        put("tipo_S", tipo_S_pt);
        put("forma_S", forma_S_pt);
        put("tipo_Z", tipo_Z_pt);
        put("tipo_F", tipo_F_pt);
    }};


    /**
     * Returns the English label for a whole tag, or null when the tag is not a key of category_en.
     * The code must not be null, since startsWith is called on it directly.
     */
    public String freeling_code_to_readable_en(String code) {

        // Proper-noun tags carry trailing zero characters, so they are cut at the first "0". For
        // example, "NP00000" splits to ["NP"] because String.split removes trailing empty strings,
        // and the lookup then uses "NP". Tags not starting with NP are looked up unchanged.
        String s = ((code.startsWith("NP")) ? code.split("0")[0] : code);
        return category_en.get(s);
    }


    /**
     * Decodes a Spanish tag position by position through posiciones_es and atributos_es. It
     * returns the non-empty labels, each followed by one space, or an empty string for null.
     */
    public String freeling_code_to_readable_es(String codigo) {

        if (codigo == null) {
            return "";

        } else {

            // Selects the position list for the whole tag. An empty string throws
            // StringIndexOutOfBoundsException here. The first character must be an uppercase key
            // of posiciones_es, or the lookup below returns null and the call throws.
            String letra_cat = Character.toString(codigo.charAt(0));
            ArrayList<String> human_readable_array = new ArrayList<>();

            for (int i = 0; i < codigo.length(); i++) {

                // Needs the tag to be no longer than the category's list, or get(i) throws
                // IndexOutOfBoundsException. Index 0 always reads the "categorias" table.
                String _categoria = posiciones_es.get(letra_cat).get(i);
                String _code = Character.toString(codigo.charAt(i));
                // Punctuation subtypes may span two characters. For a punctuation tag of length
                // three or more, the character after the category is joined with the next one. For
                // example, "Fpa" looks up "pa" in tipo_F rather than "p". Two-character tags such
                // as "Fc" skip this and look up "c" alone.
                if (i > 0 && letra_cat.equalsIgnoreCase("F") && codigo.length() > 2) {
                    _code += codigo.charAt(i + 1);
                    // Ending the loop here prevents the second character of the pair from being
                    // decoded again as its own position. After the increment, i exceeds the length
                    // and the loop exits. Any characters beyond the pair are ignored.
                    i = codigo.length();
                }

                // Returns null when the character has no entry in that table, for example an S in
                // the number position of a table that only lists S, P, N and 0.
                String s = atributos_es.get(_categoria).get(_code);
                // Both null and empty results are skipped. This is how zero placeholders and
                // unknown characters vanish from the output instead of leaving blank words.
                if (s != null && !s.isEmpty()) {
                    human_readable_array.add(s);
                }
            }

            // Every label, including the last, is followed by a space, so a non-empty result ends
            // with a space. A tag whose labels are all empty returns "".
            StringBuilder sb = new StringBuilder();
            for (String s : human_readable_array)
                sb.append(s).append(" ");

            return sb.toString();

        }
    }


    /**
     * Same position-by-position decoding as the Spanish method, but through the Galician tables.
     * It has no null check, so a null code throws NullPointerException at the first charAt.
     */
    public String freeling_code_to_readable_gl(String codigo) {

            // An empty string throws here. The first character must be an uppercase key of
            // posiciones_gl.
            String letra_cat = Character.toString(codigo.charAt(0));
            ArrayList<String> human_readable_array = new ArrayList<>();

            for (int i = 0; i < codigo.length(); i++) {

                String _categoria = posiciones_gl.get(letra_cat).get(i);
                String _code = Character.toString(codigo.charAt(i));
                // Same two-character punctuation handling as the Spanish method. Setting i to the
                // length after joining stops the loop, so the pair is not read twice.
                if (i > 0 && letra_cat.equalsIgnoreCase("F") && codigo.length() > 2) {
                    _code += codigo.charAt(i + 1);
                    i = codigo.length();
                }

                // Null for characters missing from the selected Galician table. Such positions,
                // like "0" entries with empty values, add nothing below.
                String s = atributos_gl.get(_categoria).get(_code);
                if (s != null && !s.isEmpty()) {
                    human_readable_array.add(s);
                }
            }

            // Joins the kept labels with a space after each, so a non-empty result ends in a
            // space.
            StringBuilder sb = new StringBuilder();
            for (String s : human_readable_array)
                sb.append(s).append(" ");

            return sb.toString();
    }


    /**
     * Decodes a Portuguese tag with the same loop as the other two languages. For example,
     * "NCMS000" gives "Nome Comun Masculino Singular ". There is no null check, and an empty code
     * throws at charAt.
     */
    public String freeling_code_to_readable_pt(String codigo) {

        String letra_cat = Character.toString(codigo.charAt(0));
        ArrayList<String> human_readable_array = new ArrayList<>();

        for (int i = 0; i < codigo.length(); i++) {

            // Index i must be within the category's Portuguese list. The name found must also be
            // an exact key of atributos_pt, or the next get returns null and the table lookup
            // throws.
            String _categoria = posiciones_pt.get(letra_cat).get(i);
            String _code = Character.toString(codigo.charAt(i));
            // For punctuation tags of length three or more, the two characters after the category
            // form one tipo_F key. The loop then ends, and every value in that table is empty.
            if (i > 0 && letra_cat.equalsIgnoreCase("F") && codigo.length() > 2) {
                _code += codigo.charAt(i + 1);
                i = codigo.length();
            }

            // Unknown characters return null, and "0" positions mostly return "", so both are
            // filtered by the check below.
            String s = atributos_pt.get(_categoria).get(_code);
            if (s != null && !s.isEmpty()) {
                human_readable_array.add(s);
            }
        }

        StringBuilder sb = new StringBuilder();
        for (String s : human_readable_array)
            sb.append(s).append(" ");

        // Returns the kept labels in tag order, each followed by a single space, or "" if none
        // were kept.
        return sb.toString();
    }

}
