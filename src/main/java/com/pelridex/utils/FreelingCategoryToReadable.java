/*
 * Turns compact part-of-speech tag codes into readable labels. English tags are looked up whole,
 * while Spanish, Galician and Portuguese codes are decoded one character per position. For each of
 * those three languages, a category table names the first character. A layout map lists which
 * attribute table reads each later position of that category, an attribute map links those names
 * to the value tables, and an alias map turns a caller's attribute word into a layout name. The
 * array decoder walks a code through these maps; the string variant concatenates its result and
 * the single-attribute variant picks one slot from it. All tables are filled during construction
 * and only read afterwards.
 */
package com.pelridex.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The tables are instance fields, so each instance builds its own copies and every method needs an
 * instance. Map lookups are case-sensitive, so a lowercase first letter finds no layout.
 */
public class FreelingCategoryToReadable {

	/**
	 * Keyed by the whole tag rather than per character, so multi-letter tags such as NNS or PP$
	 * are single entries; a tag missing here comes back as null from the English method.
	 */
	private final HashMap<String, String> category_en = new HashMap<String,String>(){{
	put("CC","Coordinating conjunction");
	put("CD","Cardinal number");
	put("DT","Determiner");
	put("EX","Existential there");
	put("FW","Foreing Word");
	put("IN","Preposition or subordinating conjunction");
	put("JJ","Adjective");
	put("JJR","Adjective, comparative");
	put("JJS","Adjective, superlative");
	put("LS","List item marker");
	put("MD","Modal");
	put("NN","Noun, singular or mass");
	put("NNS","Noun, plural");
	put("NP","Proper noun, singular");
	put("NPS","Proper noun, plural");
	put("PDT","Predeterminer");
	put("POS","Possessive ending");
	put("PP","Personal pronoum");
	put("PP$","Possessive pronoum");
	put("RB","Adverb");
	put("RBR","Adverb, comparative");
	put("RBS","Adverb, superlative");
	put("RP","Particle");
	put("SYM","Symbol");
	put("TO","TO");
	put("UH","Interjection");
	put("VB","Verb, base form");
	put("VBD","Verb, past tense");
	put("VBG","Verb, gerund or present participle");
	put("VBN","Verb, past participle");
	put("VBP","Verb, non -3rd person singular present");
	put("VBZ","Verb, 3rd person singular present");
	put("WDT","Wh-determiner");
	put("WP","Wh-prnoun");
	put("WP$","Possessive Wh-prnoun");
	put("WRB","Wh-adverb");
	}};

	/**
	 * Decodes position 0 of a Spanish code. Its keys are also the keys of posiciones_es, so a
	 * first character outside this set has no layout and the decoder throws NullPointerException.
	 */
	private final HashMap<String, String> categorias_es = new HashMap<String, String>() {{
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
	 * Most value tables map the character 0 to an empty string. That position then adds nothing to
	 * the concatenated text but still fills a slot in the array, keeping indexes aligned with the
	 * layout list.
	 */
	private final HashMap<String, String> genero_es = new HashMap<String, String>() {{
	put("M", "Masculino");
	put("F", "Femenino");
	put("C", "Común");
    put("0","");
	}};

	private final HashMap<String, String> grado_es = new HashMap<String, String>() {{
    put("0","");
	put("A", "Aumentativo");
	put("C", "Diminutivo");
	put("S", "Superlativo");
	}};

	private final HashMap<String, String> numero_es = new HashMap<String, String>() {{
	put("S", "Singular");
	put("P", "Plural");
	put("N","Invariable");
    put("0","");
	}};


	private final HashMap<String, String> persona_es = new HashMap<String, String>() {{
	put("1", "Primera Persona");
	put("2", "Segunda Persona");
	put("3", "Tercera Persona");
    put("0","");
	}};


	/**
	 * Unlike the other tables, 0 here yields Indefinido, so a determiner or pronoun code with 0 in
	 * its possessor position still shows that word.
	 */
	private final HashMap<String, String> poseedor_es = new HashMap<String, String>() {{
	put("S", "Singular");
	put("P", "Plural");
    put("0","Indefinido");
	}};

	private final HashMap<String, String> tipo_A_es = new HashMap<String, String>() {{
    put("0","");
	put("O", "Ordinal");
	put("Q", "Cualificativo");
	}};


	private final HashMap<String, String> funcion_A_es = new HashMap<String, String>() {{
    put("0","");
	put("P", "Participio");
	}};

	
	private final HashMap<String, String> tipo_R_es = new HashMap<String, String>() {{
	put("G", "General");
	put("N", "Negativo");
    put("0","");
	}};


	private final HashMap<String, String> tipo_D_es = new HashMap<String, String>() {{
	put("D", "Demostrativo");
	put("P", "Posesivo");
	put("T", "Interrogativo");
	put("E", "Exclamativo");
	put("I", "Indefinido");
	put("A", "Artículo");
    put("0","");
	}};

	
	private final HashMap<String, String> tipo_N_es = new HashMap<String, String>() {{
	put("C", "Común");
	put("P", "Propio");
    put("0","");
	}};

	private final HashMap<String, String> clasificacion_N1_es = new HashMap<String, String>() {{
	put("S", "Persona");
	put("G", "Lugar");
	put("O", "Organización");
	put("V", "Otros");
    put("0","");
	}};

	
	/**
	 * Repeated put calls with the same key overwrite one another, so this table holds just two
	 * keys, P and 0, both mapping to an empty string. This position adds no text, and any other
	 * character in it yields null.
	 */
	private final HashMap<String, String> clasificacion_N2_es = new HashMap<String, String>() {{
	put("P", "");
    put("0","");
    put("0","");
    put("0","");
    put("0","");
	}};

	
	private final HashMap<String, String> tipo_V_es = new HashMap<String, String>() {{
	put("M", "Principal");
	put("A", "Auxiliar");
	put("S", "Semiauxiliar");
    put("0","");
	}};

	
	private final HashMap<String, String> modo_V_es = new HashMap<String, String>() {{
    put("I", "Indicativo");
    put("S", "Subjuntivo");
    put("M", "Imperativo");
    put("N", "Infinito");
    put("G", "Gerundio");
    put("P", "Participio");
    put("0","");
	}};

	
	private final HashMap<String, String> tiempo_V_es = new HashMap<String, String>() {{
    put("P", "Presente");
    put("I", "Imperfecto");
    put("F", "Futuro");
    put("S", "Pasado");
    put("C", "Condicional");
     put("0","");
	}};

	
	private final HashMap<String, String> tipo_P_es = new HashMap<String, String>() {{
	put("P", "Personal");
	put("D", "Demostrativo");
	put("X", "Posesivo");
	put("I", "Indefinico");
	put("T", "Interrogativo");
	put("R", "Relativo");
	put("E", "Exclamativo");
     put("0","");
	}};

	
	private final HashMap<String, String> caso_P_es = new HashMap<String, String>() {{
    put("N", "Nominativo");
    put("A", "Acusativo");
    put("D", "Dativo");
    put("O", "Oblicuo");
     put("0","");
	}};

	
	private final HashMap<String, String> educado_P_es = new HashMap<String, String>() {{
    put("P", "Educado");
     put("0","");
	}};


	private final HashMap<String, String> tipo_C_es = new HashMap<String, String>() {{
    put("C", "Coordinada");
    put("S", "Subordinada");
     put("0","");
	}};

	/**
	 * Only P is a key here, with no 0 entry, so a preposition code whose second character is
	 * anything else makes the decoder throw.
	 */
	private final HashMap<String, String> tipo_S_es = new HashMap<String, String>() {{
    put("P", "Preposición");
	}};

	
	private final HashMap<String, String> forma_S_es = new HashMap<String, String>() {{
	put("S", "Simple");
	put("C", "Contraída");
	 put("0","");
	}};

	
	/**
	 * Keys are lowercase and lookups are case-sensitive, so Zm reads Moneda while ZM yields null
	 * and the decoder throws.
	 */
	private final HashMap<String, String> tipo_Z_es = new HashMap<String, String>() {{
    put("d", "Partitivo");
    put("m", "Moneda");
    put("p", "Porcentaje");
    put("u", "Unidad");
	 put("0","");
	}};

	
	/**
	 * Keys in this table can be two letters long. The decoder reads the second and third
	 * characters of a longer punctuation code together as one key.
	 */
	private final HashMap<String, String> tipo_F_es = new HashMap<String, String>() {{
    put("aa", "¡");
    put("at", "!");
    put("c", ",");
    put("ca", "[");
    put("ct", "]");
    put("d", ":");
    put("e", "\"");
    put("g", "-");
    put("h", "/");
    put("ia", "¿");
    put("it", "?");
    put("la", "{");
    put("lt", "}");
    put("p", ".");
    put("pa", "(");
    put("pt", ")");
    put("ra", "<<");
    put("rc", ">>");
    put("s", "...");
    put("t", "%");
    put("x", ";");
    put("0","");
	}};
	
	
	/**
	 * Index i of each list names the attribute table that decodes character i of a code in that
	 * category. A noun code such as NCMS000 fills all seven slots: Nombre, Común, Masculino,
	 * Singular and three empty strings. Each name must be a key of atributos_es, or the lookup for
	 * that position returns null and throws.
	 */
	private final HashMap<String, List<String>> posiciones_es = new HashMap<String, List<String>>() {{
	put("A", Arrays.asList("categorias", "tipo_A", "grado", "genero", "numero", "funcion_A"));
	put("R", Arrays.asList("categorias", "tipo_R"));
	put("D", Arrays.asList("categorias", "tipo_D", "persona", "genero", "numero", "poseedor"));
	put("N", Arrays.asList("categorias", "tipo_N", "genero", "numero", "clasificacion_N1", "clasificacion_N2", "grado"));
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
	 * Links each layout name to its value table. It must stay below the tables it stores: field
	 * initializers run in declaration order, so a table declared later would still be null when
	 * this map is filled.
	 */
	private final HashMap<String, HashMap> atributos_es = new HashMap<String, HashMap>() {{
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

  /**
   * Maps a caller's attribute word to a layout name. Both tipo and type map to the prefix tipo_,
   * which the category method completes with the code's first letter, because each category has
   * its own type table. Layout names with no alias here, such as grado or the clasificacion
   * positions, cannot be requested through the single-attribute method.
   */
  private final HashMap<String, String> equivalencias_es = new HashMap<String, String>() {{
  put("tipo", "tipo_");
	put("type", "tipo_");;
	put("cat", "categorias");
	put("category", "categorias");;
	put("categoria", "categorias");
	put("categorias", "categorias");
	put("generos", "genero");
	put("genero", "genero");
	put("gen", "genero");
	put("funcion", "funcion_A");
	put("modo", "modo_V");
	put("person", "persona");
	put("persona", "persona");
	put("time", "tiempo_V");
	put("tiempo", "tiempo_V");
	put("forma", "forma_S");
	put("numero", "numero");
	put("numeros", "numero");
	put("caso", "caso_P");
	put("poseedor", "poseedor");
  }};








   	/**
   	 * The Galician tables follow the Spanish ones key for key. Only the label text differs, plus
   	 * the attribute names xenero, persoa and posuidor, which must match across posiciones_gl,
   	 * atributos_gl and equivalencias_gl.
   	 */
   	private final HashMap<String, String> categorias_gl = new HashMap<String, String>() {{
	put("A", "Adxectivo");
	put("R", "Adverbio");
	put("D", "Determinante");
	put("N", "Nome");
	put("V", "Verbo");
	put("P", "Pronome");
	put("C", "Conxuncions");
	put("I", "Interxeccion");
	put("S", "Preposicion");
	put("F", "Puntuacion");
	put("Z", "Cifras");
	put("W", "Data/hora");
	}};

	private final HashMap<String, String> xenero_gl = new HashMap<String, String>() {{
	put("M", "Masculino");
	put("F", "Feminino");
	put("C", "Comun");
    put("0","");
	}};

	private final HashMap<String, String> grado_gl = new HashMap<String, String>() {{
    put("0","");
	put("A", "Aumentativo");
	put("C", "Diminutivo");
	put("S", "Superlativo");
	}};

	private final HashMap<String, String> numero_gl = new HashMap<String, String>() {{
	put("S", "Singular");
	put("P", "Plurar");
	put("N","Invariable");
    put("0","");
	}};


	private final HashMap<String, String> persoa_gl = new HashMap<String, String>() {{
	put("1", "Primeira Persoa");
	put("2", "Segunda Persoa");
	put("3", "Terceira Persoa");
    put("0","");
	}};


	private final HashMap<String, String> posuidor_gl = new HashMap<String, String>() {{
	put("S", "Singular");
	put("P", "Plurar");
    put("0","Indefinido");
	}};

	private final HashMap<String, String> tipo_A_gl = new HashMap<String, String>() {{
    put("0","");
	put("O", "Ordinal");
	put("Q", "Calificativo");
	}};


	private final HashMap<String, String> funcion_A_gl = new HashMap<String, String>() {{
    put("0","");
	put("P", "Participio");
	}};

	
	private final HashMap<String, String> tipo_R_gl = new HashMap<String, String>() {{
	put("G", "Xeral");
	put("N", "Negativo");
    put("0","");
	}};


	private final HashMap<String, String> tipo_D_gl = new HashMap<String, String>() {{
	put("D", "Demostrativo");
	put("P", "Posesivo");
	put("T", "Interrogativo");
	put("E", "Exclamativo");
	put("I", "Indefinico");
	put("A", "Artigo");
    put("0","");
	}};


	private final HashMap<String, String> tipo_N_gl = new HashMap<String, String>() {{
	put("C", "Comun");
	put("P", "Propio");
    put("0","");
	}};

	private final HashMap<String, String> clasificacion_N1_gl = new HashMap<String, String>() {{
	put("S", "Persoa");
	put("G", "Lugar");
	put("O", "Organizacion");
	put("V", "Outros");
    put("0","");
	}};


	/**
	 * As in Spanish, the repeated puts leave two keys, P and 0, both mapping to an empty string.
	 */
	private final HashMap<String, String> clasificacion_N2_gl = new HashMap<String, String>() {{
	put("P", "");
    put("0","");
    put("0","");
    put("0","");
    put("0","");
	}};


	private final HashMap<String, String> tipo_V_gl = new HashMap<String, String>() {{
	put("M", "Principal");
	put("A", "Auxiliar");
	put("S", "Semiauxiliar");
    put("0","");
	}};


	private final HashMap<String, String> modo_V_gl = new HashMap<String, String>() {{
    put("I", "Indicativo");
    put("S", "Subxuntivo");
    put("M", "Imperativo");
    put("N", "Infinito");
    put("G", "Xerundio");
    put("P", "Participio");
    put("0","");
	}};


	private final HashMap<String, String> tiempo_V_gl = new HashMap<String, String>() {{
    put("P", "Presente");
    put("I", "Imperfecto");
    put("F", "Futuro");
    put("S", "Pasado");
    put("C", "Condicional");
     put("0","");
	}};


	private final HashMap<String, String> tipo_P_gl = new HashMap<String, String>() {{
	put("P", "Persoal");
	put("D", "Demostrativo");
	put("X", "Posesivo");
	put("I", "Indefinido");
	put("T", "Interrogativo");
	put("R", "Relativo");
	put("E", "Exclamativo");
     put("0","");
	}};


	private final HashMap<String, String> caso_P_gl = new HashMap<String, String>() {{
    put("N", "Nominativo");
    put("A", "Acusativo");
    put("D", "Dativo");
    put("O", "Oblicuo");
     put("0","");
	}};


	private final HashMap<String, String> educado_P_gl = new HashMap<String, String>() {{
    put("P", "Educado");
     put("0","");
	}};


	private final HashMap<String, String> tipo_C_gl = new HashMap<String, String>() {{
	put("C", "Coordinada");
    put("S", "Subordinada");
     put("0","");
	}};

	private final HashMap<String, String> tipo_S_gl = new HashMap<String, String>() {{
    put("P", "Preposicion");
	}};


	private final HashMap<String, String> forma_S_gl = new HashMap<String, String>() {{
	put("S", "Simple");
	put("C", "Contraida");
	put("0","");
	}};


	private final HashMap<String, String> tipo_Z_gl = new HashMap<String, String>() {{
    put("d", "Partitivo");
    put("m", "Moneda");
    put("p", "Porcentaje");
    put("u", "Unidad");
	 put("0","");
	}};


	/**
	 * Same keys as the Spanish punctuation table, including the two-letter ones that the Galician
	 * decoder reads together.
	 */
	private final HashMap<String, String> tipo_F_gl = new HashMap<String, String>() {{
    put("aa", "¡");
    put("at", "!");
    put("c", ",");
    put("ca", "[");
    put("ct", "]");
    put("d", ":");
    put("e", "\"");
    put("g", "-");
    put("h", "/");
    put("ia", "¿");
    put("it", "?");
    put("la", "{");
    put("lt", "}");
    put("p", ".");
    put("pa", "(");
    put("pt", ")");
    put("ra", "<<");
    put("rc", ">>");
    put("s", "...");
    put("t", "%");
    put("x", ";");
    put("0","");
	}};


	/**
	 * Same positions as posiciones_es, with Galician names for gender, person and possessor. A
	 * name here with no matching key in atributos_gl would make the lookup at that position return
	 * null.
	 */
	private final HashMap<String, List<String>> posiciones_gl = new HashMap<String, List<String>>() {{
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
	 * Declared after every Galician table, for the same initialization-order reason as
	 * atributos_es.
	 */
	private final HashMap<String, HashMap> atributos_gl = new HashMap<String, HashMap>() {{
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

  /**
   * Accepts both persoa and persona for the person position, and xenero or xeneros for gender. A
   * word with no entry here, such as genero, makes the category method throw NullPointerException.
   */
  private final HashMap<String, String> equivalencias_gl = new HashMap<String, String>() {{
  put("tipo", "tipo_");
	put("type", "tipo_");;
	put("cat", "categorias");
	put("category", "categorias");;
	put("categoria", "categorias");
	put("categorias", "categorias");
	put("xenero", "xenero");
	put("xeneros", "xenero");
	put("funcion", "funcion_A");
	put("modo", "modo_V");
	put("persoa", "persoa");
	put("persona", "persoa");
	put("time", "tiempo_V");
	put("tiempo", "tiempo_V");
	put("forma", "forma_S");
	put("numero", "numero");
	put("numeros", "numero");
	put("caso", "caso_P");
	put("posuidor", "posuidor");
  }};






  /**
   * The Portuguese tables keep the same keys as the Spanish and Galician ones. The layout names
   * gênero and função_A carry accented characters, which string lookups compare exactly.
   */
  private final HashMap<String, String> categorias_pt = new HashMap<String, String>() {{
  put("A", "Adjetivo");
  put("R", "Adverbio");
  put("D", "Determinante");
  put("N", "Nome");
  put("V", "Verbo");
  put("P", "Pronome");
  put("C", "Conjunções");
  put("I", "Interjeição");
  put("S", "Preposição");
  put("F", "Pontuação");
  put("Z", "Figuras");
  put("W", "Data/tempo");
  }};

  private final HashMap<String, String> genero_pt = new HashMap<String, String>() {{
  put("M", "Masculino");
  put("F", "Feminino");
  put("C", "Comun");
    put("0","");
  }};

  private final HashMap<String, String> grau_pt = new HashMap<String, String>() {{
    put("0","");
  put("A", "Aumentativo");
  put("C", "Diminutivo");
  put("S", "Superlativo");
  }};

  private final HashMap<String, String> numero_pt = new HashMap<String, String>() {{
  put("S", "Singular");
  put("P", "Plurar");
  put("N","Invariável");
    put("0","");
  }};


  private final HashMap<String, String> pessoa_pt = new HashMap<String, String>() {{
  put("1", "Primeira Pessoa");
  put("2", "Segunda Pessoa");
  put("3", "Terceira Pessoa");
    put("0","");
  }};


  private final HashMap<String, String> possuidor_pt = new HashMap<String, String>() {{
  put("S", "Singular");
  put("P", "Plurar");
    put("0","Indefinido");
  }};

  private final HashMap<String, String> tipo_A_pt = new HashMap<String, String>() {{
    put("0","");
  put("O", "Ordinal");
  put("Q", "Qualificativo");
  }};


  private final HashMap<String, String> funcion_A_pt = new HashMap<String, String>() {{
    put("0","");
  put("P", "Partícipio");
  }};


  private final HashMap<String, String> tipo_R_pt = new HashMap<String, String>() {{
  put("G", "Geral");
  put("N", "Negativo");
    put("0","");
  }};


  private final HashMap<String, String> tipo_D_pt = new HashMap<String, String>() {{
  put("D", "Demonstrativo");
  put("P", "Possessivo");
  put("T", "Interrogativo");
  put("E", "Exclamaçao");
  put("I", "Indefinido");
  put("A", "Artigo");
    put("0","");
  }};


  private final HashMap<String, String> tipo_N_pt = new HashMap<String, String>() {{
  put("C", "Comun");
  put("P", "Própio");
    put("0","");
  }};

  private final HashMap<String, String> clasificacion_N1_pt = new HashMap<String, String>() {{
  put("S", "Pessoa");
  put("G", "Lugar");
  put("O", "Organizacion");
  put("V", "Outros");
    put("0","");
  }};


  private final HashMap<String, String> clasificacion_N2_pt = new HashMap<String, String>() {{
  put("P", "");
    put("0","");
    put("0","");
    put("0","");
    put("0","");
  }};


  private final HashMap<String, String> tipo_V_pt = new HashMap<String, String>() {{
  put("M", "Principal");
  put("A", "Auxiliar");
  put("S", "Semiauxiliar");
    put("0","");
  }};


  private final HashMap<String, String> modo_V_pt = new HashMap<String, String>() {{
    put("I", "Indicativo");
    put("S", "Subjuntivo");
    put("M", "Imperativo");
    put("N", "Infinito");
    put("G", "Gerundio");
    put("P", "Partícipio");
    put("0","");
  }};


  private final HashMap<String, String> tiempo_V_pt = new HashMap<String, String>() {{
    put("P", "Presente");
    put("I", "Imperfeito");
    put("F", "Futuro");
    put("S", "Passado");
    put("C", "Condicional");
     put("0","");
  }};


  private final HashMap<String, String> tipo_P_pt = new HashMap<String, String>() {{
  put("P", "Pessoal");
  put("D", "Demonstrativo");
  put("X", "Possessivo");
  put("I", "Indefinico");
  put("T", "Interrogativo");
  put("R", "Relativo");
  put("E", "Exclamaçao");
     put("0","");
  }};


  private final HashMap<String, String> caso_P_pt = new HashMap<String, String>() {{
    put("N", "Nominativo");
    put("A", "Acusativo");
    put("D", "Dativo");
    put("O", "Oblíquo");
     put("0","");
  }};


  private final HashMap<String, String> educado_P_pt = new HashMap<String, String>() {{
    put("P", "Educado");
     put("0","");
  }};


  private final HashMap<String, String> tipo_C_pt = new HashMap<String, String>() {{
  put("C", "Coordinada");
    put("S", "Subordinada");
     put("0","");
  }};

  private final HashMap<String, String> tipo_S_pt = new HashMap<String, String>() {{
    put("P", "Preposição");
  }};


  private final HashMap<String, String> forma_S_pt = new HashMap<String, String>() {{
  put("S", "Simple");
  put("C", "Contraida");
  put("0","");
  }};


  private final HashMap<String, String> tipo_Z_pt = new HashMap<String, String>() {{
    put("d", "Partitivo");
    put("m", "Moeda");
    put("p", "Poecentagem");
    put("u", "Unidad");
   put("0","");
  }};


  private final HashMap<String, String> tipo_F_pt = new HashMap<String, String>() {{
    put("aa", "¡");
    put("at", "!");
    put("c", ",");
    put("ca", "[");
    put("ct", "]");
    put("d", ":");
    put("e", "\"");
    put("g", "-");
    put("h", "/");
    put("ia", "¿");
    put("it", "?");
    put("la", "{");
    put("lt", "}");
    put("p", ".");
    put("pa", "(");
    put("pt", ")");
    put("ra", "<<");
    put("rc", ">>");
    put("s", "...");
    put("t", "%");
    put("x", ";");
    put("0","");
  }};


  /**
   * Uses gênero, grau, pessoa, possuidor and função_A as layout names. Each must match its key in
   * atributos_pt character for character, accents included.
   */
  private final HashMap<String, List<String>> posiciones_pt = new HashMap<String, List<String>>() {{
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
   * Declared after the Portuguese tables for the same initialization-order reason; the key
   * função_A here reads funcion_A_pt.
   */
  private final HashMap<String, HashMap> atributos_pt = new HashMap<String, HashMap>() {{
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
   * Folds genero, xenero and gênero into one layout name, and persoa or pessoa into another. The
   * possessor position is reached through the word posuidor, and função must be given with its
   * accents.
   */
  private final HashMap<String, String> equivalencias_pt = new HashMap<String, String>() {{
  put("tipo", "tipo_");
    put("type", "tipo_");;
    put("cat", "categorias");
    put("category", "categorias");;
    put("categoria", "categorias");
    put("categorias", "categorias");
    put("gênero", "gênero");
    put("genero", "gênero");
    put("xenero", "gênero");
    put("função", "função_A");
    put("modo", "modo_V");
    put("persoa", "pessoa");
    put("pessoa", "pessoa");
    put("time", "tiempo_V");
    put("tiempo", "tiempo_V");
    put("forma", "forma_S");
    put("numero", "numero");
    put("numeros", "numero");
    put("caso", "caso_P");
    put("posuidor", "possuidor");
  }};


  /**
   * Looks up the whole tag, so VBD gives Verb, past tense. An unknown tag returns null rather than
   * throwing, and so does a null code, since HashMap accepts null as a key.
   */
  public String freeling_category_to_readable_en(String code) {
    return category_en.get(code);
  }

	/**
	 * Returns one decoded attribute. The alias picks a layout name, and that name's index in the
	 * category's list picks a slot of the fully decoded array. For NCMS000 with genero, the name
	 * is genero at index 2, and slot 2 holds Masculino.
	 */
	public String freeling_category_to_readable_es(String codigo, String category){
  
		String letra_cat = Character.toString(codigo.charAt(0));
		// An attribute word missing from equivalencias_es makes equiv null, and the equals call
		// then throws NullPointerException.
		String equiv = equivalencias_es.get(category);
		// With tipo and a noun code this becomes tipo_N, index 1 in the noun layout, which gives
		// Común for NCMS000.
		if (equiv.equals("tipo_")) {equiv = "tipo_"+letra_cat;}
		
		int posicion;
		// indexOf returns -1 when the category has no such position, for example modo for a noun,
		// and the get below then throws IndexOutOfBoundsException.
		posicion = posiciones_es.get(letra_cat).indexOf(equiv);
		
		// The whole code is decoded even though only one position is returned. The code must
		// therefore be no longer than the layout list for its category, punctuation aside, or the
		// decoder throws.
		ArrayList<String> human_readable_array = freeling_code_to_readable_es_array(codigo);
		// The slot must also exist in the array. A code shorter than the requested position, such
		// as NC asked for genero at index 2, yields a two-entry array, and get throws.
		return human_readable_array.get(posicion);		
	}
		

	/**
	 * Builds one label per character of the code, in layout order. The list length equals the code
	 * length, except for punctuation codes, which stop after their two-letter key. It throws on an
	 * empty code, on a first letter with no layout, on a character absent from its position's
	 * table, and on a code longer than its layout.
	 */
	public ArrayList<String> freeling_code_to_readable_es_array(String codigo){
		String letra_cat = Character.toString(codigo.charAt(0));
    
    ArrayList<String> human_readable_array = new ArrayList<String>();

    // each character of the code is looked up in the attribute table for its position
    for (int i=0;i<codigo.length(); i++) {
      String _code = Character.toString(codigo.charAt(i));
      // Positions 1 and 2 of a punctuation code longer than 2 are one tipo_F key, so "Fpa" reads
      // "F" then "pa" and the loop ends there.
      if (i > 0 && letra_cat.equalsIgnoreCase("F") && codigo.length() > 2) {
        _code += codigo.charAt(i + 1);
      }
      // Two lookups chain here: the layout list gives the table name for position i, atributos_es
      // gives that table, and the character is the key into it. For Fc this reads categorias, then
      // tipo_F, giving Puntuación and a comma.
      human_readable_array.add((String) atributos_es.get(posiciones_es.get(letra_cat).get(i)).get(_code));
      // This check calls a method on the value just added, so a character with no entry in its
      // table, which adds null, throws NullPointerException here.
      if (human_readable_array.get(i).equalsIgnoreCase("undefined")) {}
      // Only a two-letter punctuation key is longer than one character, so this stops the loop
      // before it reads past that key.
      if (_code.length() > 1) break;
    }

		return human_readable_array;
 } 



  /**
   * Concatenates the labels with no separator, so NCMS000 becomes NombreComúnMasculinoSingular,
   * and the empty labels of 0 positions vanish.
   */
  public String freeling_code_to_readable_es(String codigo){
    StringBuilder sb = new StringBuilder();
    for(String s : freeling_code_to_readable_es_array(codigo))
      sb.append(s);

    return sb.toString();
  }



  

  /**
   * Same steps as the Spanish version over the Galician maps. The attribute word is resolved
   * through equivalencias_gl, so tipo with a verb code picks the tipo_V slot, which for VMIP3S0 is
   * Principal.
   */
  public String freeling_category_to_readable_gl(String codigo, String category){
  
		String letra_cat = Character.toString(codigo.charAt(0));
		String equiv = equivalencias_gl.get(category);
		if (equiv.equals("tipo_")) {equiv = "tipo_"+letra_cat;}
		
		int posicion;
		posicion = posiciones_gl.get(letra_cat).indexOf(equiv);
		
		ArrayList<String> human_readable_array = freeling_code_to_readable_gl_array(codigo);
		// As in Spanish, the whole code is decoded first, so a character that fails its lookup
		// throws before the requested slot is read.
		return human_readable_array.get(posicion);		
	}
		

	/**
	 * Decodes through posiciones_gl and atributos_gl. The loop body matches the Spanish decoder,
	 * so Fpa gives Puntuacion and an opening parenthesis, and the same inputs throw.
	 */
	public ArrayList<String> freeling_code_to_readable_gl_array(String codigo){
		String letra_cat = Character.toString(codigo.charAt(0));
    
    ArrayList<String> human_readable_array = new ArrayList<String>();

    // each character of the code is looked up in the attribute table for its position
    for (int i=0;i<codigo.length(); i++) {
      String _code = Character.toString(codigo.charAt(i));
      // Positions 1 and 2 of a punctuation code longer than 2 are one tipo_F key, so "Fpa" reads
      // "F" then "pa" and the loop ends there.
      if (i > 0 && letra_cat.equalsIgnoreCase("F") && codigo.length() > 2) {
        _code += codigo.charAt(i + 1);
      }
      // For VMIP3S0 the labels run Verbo, Principal, Indicativo, Presente, Terceira Persoa,
      // Singular and an empty string.
      human_readable_array.add((String) atributos_gl.get(posiciones_gl.get(letra_cat).get(i)).get(_code));
      if (human_readable_array.get(i).equalsIgnoreCase("undefined")) {}
      if (_code.length() > 1) break;
    }

		return human_readable_array;
 } 


  /**
   * Joins without separators, so VMIP3S0 gives VerboPrincipalIndicativoPresenteTerceira
   * PersoaSingular; the space comes from the label itself.
   */
  public String freeling_code_to_readable_gl(String codigo){
    StringBuilder sb = new StringBuilder();
    for(String s : freeling_code_to_readable_gl_array(codigo))
      sb.append(s);

    return sb.toString();
  }




  /**
   * Portuguese counterpart of the category method. The alias must be spelled as in
   * equivalencias_pt, so gênero and genero both reach slot 2 of a noun code, which is Masculino
   * for NCMS000.
   */
  public String freeling_category_to_readable_pt(String codigo, String category){
  
		String letra_cat = Character.toString(codigo.charAt(0));
		String equiv = equivalencias_pt.get(category);
		if (equiv.equals("tipo_")) {equiv = "tipo_"+letra_cat;}
		
		int posicion;
		// posiciones_pt.get returns null for a first letter with no layout, so this indexOf call
		// throws NullPointerException before decoding starts.
		posicion = posiciones_pt.get(letra_cat).indexOf(equiv);
		
		ArrayList<String> human_readable_array = freeling_code_to_readable_pt_array(codigo);
		return human_readable_array.get(posicion);		
	}
		

	/**
	 * Decodes through posiciones_pt and atributos_pt, with the same punctuation rule and failure
	 * cases as the Spanish decoder. For AQ0MS0 it gives Adjetivo, Qualificativo, an empty grade,
	 * Masculino, Singular and an empty function label.
	 */
	public ArrayList<String> freeling_code_to_readable_pt_array(String codigo){
		String letra_cat = Character.toString(codigo.charAt(0));
    
    ArrayList<String> human_readable_array = new ArrayList<String>();

    // each character of the code is looked up in the attribute table for its position
    for (int i=0;i<codigo.length(); i++) {
      String _code = Character.toString(codigo.charAt(i));
      // Positions 1 and 2 of a punctuation code longer than 2 are one tipo_F key, so "Fpa" reads
      // "F" then "pa" and the loop ends there.
      if (i > 0 && letra_cat.equalsIgnoreCase("F") && codigo.length() > 2) {
        _code += codigo.charAt(i + 1);
      }
      // The cast is needed because atributos_pt holds raw HashMap values, so get returns Object.
      human_readable_array.add((String) atributos_pt.get(posiciones_pt.get(letra_cat).get(i)).get(_code));
      if (human_readable_array.get(i).equalsIgnoreCase("undefined")) {}
      if (_code.length() > 1) break;
    }

		return human_readable_array;
 } 



  /**
   * Concatenates the array without separators, so AQ0MS0 gives
   * AdjetivoQualificativoMasculinoSingular.
   */
  public String freeling_code_to_readable_pt(String codigo){
    StringBuilder sb = new StringBuilder();
    for(String s : freeling_code_to_readable_pt_array(codigo))
      sb.append(s);

    return sb.toString();
  }

}
