package com.fenrovex.bowpunch.manager;

/**
 * The stages an arena moves through, in order; sign line 3 shows the stage by name.
 */
public enum GameStage
{
   PREGAME,
   STARTING,
   /**
    * Thrown TNT works only in this stage.
    */
   INGAME,
   POSTGAME
}
