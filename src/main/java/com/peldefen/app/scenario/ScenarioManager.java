/*
 * Loads each stored module's manifest XML and sorts its module elements into demo and scenario
 * lists. It then answers lookups over the scenarios: questions, answers, summaries, tips and
 * scores. build must run before any lookup, because the lists are created there. When build
 * finishes, it notifies registered observers once and then drops them.
 */
package com.peldefen.app.scenario;

import android.content.Context;
import android.util.Log;

import com.google.common.collect.Lists;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.database.AppSetting;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Module;
import com.peldefen.app.enums.PointBucket;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.xml.XmlManifestFactory;
import com.peldefen.app.xml.elements.AnswerElement;
import com.peldefen.app.xml.elements.ManifestElement;
import com.peldefen.app.xml.elements.ModuleElement;
import com.peldefen.app.xml.elements.QuestionElement;
import com.peldefen.app.xml.elements.TextElement;
import com.peldefen.app.xml.elements.TipElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScenarioManager  extends Observable {


    private ManifestElement mElement;


    @Inject
    XmlManifestFactory mFactory;

    private List<ModuleElement> mDemos;
    private List<ModuleElement> mScenarios;

    @Inject
    DbManager mDbManager;

    @Inject
    Context mContext;

    @Inject
    UserSettingsProcessor userSettingsProcessor;

    public static final String SCENARIO = "scenario";
    public static final String DEMO = "demo";
	public static final String BEHAVIORS = "behaviors";
    /**
     * Becomes true only at the end of build, after observers have been notified.
     */
    public boolean isBuilt = false;

    @Inject
    public ScenarioManager() {


    }

    public void build() {

        List<Module> modules = mDbManager.getAllModules();
        // Fresh lists are created on each call, so a second build replaces the earlier results
        // instead of duplicating them.
        mScenarios = new ArrayList<ModuleElement>();
        mDemos = new ArrayList<ModuleElement>();


        for(Module module : modules) {

            if (module.containsManifest()) {
                // Forget the previous manifest so a failed load is not parsed again
                mElement = null;
                try {
                    // The manifest path joins the module type and content identifier. For example,
                    // type scenario and identifier abc give scenario/abc, read with the file name
                    // manifest.xml.
                    mElement = mFactory.build(ReadOptions.createInternal(module.Type + "/" + module.contentIdentifier), "manifest.xml");
                } catch (Exception ex) {
                    // A module whose manifest fails to load is logged by id and skipped, and the
                    // remaining modules still load.
                    Log.e("Exception,", String.format("Error opening scenario %s", module.moduleId));
                }

                if(mElement != null) {
                    parseModule();
                }
            }
        }

        // Observers hear about a build only once, because they are removed right after being
        // notified. A later build reaches only newly added observers.
        if(countObservers() > 0 ) {
            setChanged();
            notifyObservers();
            deleteObservers();
        }

        isBuilt = true;
    }

    private void parseModule() {

        for(ModuleElement module : mElement.getAllChildren(ModuleElement.class)) {
            // Matching is case-sensitive, and module elements of any other type are ignored.
            if(module.Type.equals(DEMO)){
                mDemos.add(module);
            } else if(module.Type.equals(SCENARIO)) {
                mScenarios.add(module);
            }
        }
    }

    public Iterable<ModuleElement> getAllScenarios(){
        return mScenarios;
    }

    public int getPointsForBucket(PointBucket bucket) {

        List<AppSetting> settings = mDbManager.getAllAppSettings();

        // Returns the value of the first setting whose category, lowercased, is behaviors and
        // whose lowercased key contains the bucket's name; otherwise it returns 0. For example,
        // bucket high matches key Points_High (lowercased to points_high), and a value of "5"
        // yields 5.
        for (AppSetting setting : settings) {
            if (setting.category.toLowerCase().equals(ScenarioManager.BEHAVIORS)) {
                if (setting.key.toLowerCase().contains(bucket.name())) {
                    // A non-numeric value makes Integer.valueOf throw NumberFormatException.
                    return Integer.valueOf(setting.value);
                }
            }
        }

        return 0;
    }


    public Iterable<ModuleElement> getAllDemos(){
        return mDemos;
    }

    public ModuleElement getDemoById(String id){

        for(ModuleElement demo : mDemos) {
            if(demo.Id.equals(id)) {
                return demo;
            }
        }

        return null;
    }

    public ModuleElement getScenarioById(String id){

        for(ModuleElement scenario : mScenarios) {
            if(scenario.Id.equals(id)) {
                return scenario;
            }
        }

        return null;
    }

    public List<QuestionElement> getQuestionElements(String scenarioId) {

        ModuleElement scenario = getScenarioById(scenarioId);
        return Lists.newArrayList(scenario.getAllChildren(QuestionElement.class));

    }

    public int getMaxScoreForScenario(String scenarioId) {
        ModuleElement scenario = getScenarioById(scenarioId);
        // The maximum is the question count times the high-bucket points. For example,
        // MaxQuestions "10" with high worth 5 gives 50.
        return Integer.parseInt(scenario.MaxQuestions) * getPointsForBucket(PointBucket.high);
    }

    public int getHighScoreForScenario(String scenarioId) {
        ModuleElement scenario = getScenarioById(scenarioId);
        return userSettingsProcessor.getHighScoreForScenario(scenario);
    }

    public String getSummary(String scenarioId) {

        ModuleElement scenario = getScenarioById(scenarioId);
        for(TextElement elem : scenario.getAllChildren(TextElement.class)) {
            // The first text element of type summary wins, and null is returned if there is none.
            if(elem.Type.equals("summary")) {
                return elem.Text;
            }
        }
        return null;
    }

    public String getSummaryBold(String scenarioId) {
        ModuleElement scenario = getScenarioById(scenarioId);
        for(TextElement elem : scenario.getAllChildren(TextElement.class)) {
            if(elem.Type.equals("bold")) {
                return elem.Text;
            }
        }
        return null;
    }

    public List<AnswerElement> getAnswerElements(String scenarioId, String questionId) {
        ModuleElement scenario = getScenarioById(scenarioId);

        QuestionElement question = new QuestionElement();

        // There is no break, so if several questions share the id the last one wins. If none
        // matches, the answers come from a new QuestionElement.
        for(QuestionElement q : scenario.getAllChildren(QuestionElement.class)) {
            if(q.Id.equals(questionId)) {
                question = q;
            }
        }

        return Lists.newArrayList(question.getAllChildren(AnswerElement.class));
    }


    public List<TipElement> getTips(String scenarioId, String section, boolean forPerfectScore) {

        ModuleElement scenario = getScenarioById(scenarioId);

        List<TipElement> tips = new ArrayList<TipElement>();
        for(TipElement elem : scenario.getAllChildren(TipElement.class)) {

            // Keeps tips whose section matches exactly and whose perfect-score flag equals the
            // argument.
            if(elem.Section.equals(section) && elem.ForPerfectScore.booleanValue() == forPerfectScore) {
                tips.add(elem);
            }

        }

        return tips;
    }
}
