/*
 * Plain holder with a field, a getter and a setter for each key, and no other logic. No
 * constructor is declared, so the database creates it with the implicit public no-argument
 * constructor and then calls the setters. The quiz screens read it only after it has been filled.
 */
package app.pritania.fpsctestpreparation.Model;

/**
 * One quiz question as stored under a numbered child of a quiz node. The database fills it by
 * name through the setters, so the keys must be question, option1 to option4 and answer.
 */
public class Question {
    private String question;
    /**
     * option1 to option4 are shown on buttons 1 to 4 in that order by the quiz screens.
     */
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    /** Must equal one option's text exactly, or every tap counts as wrong. */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
