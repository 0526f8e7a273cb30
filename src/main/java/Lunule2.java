import processing.core.PApplet;
import processing.core.PFont;

public class Lunule2 extends PApplet {

	int fSfondo;
	int fPrimo, fSecondo, sPrimo, sSecondo, cLettere;
	int dx, dy;
	float xMIN, xMAX, yMAX; // Diemtri della Radura
	float Ax, Bx, Cx;
	float Ay, By, Cy;
	float ABx, ACx, CBx;
	float ABy, ACy, CBy;
	float ABr, ACr, CBr;

	PFont fontLettere;
	
	
	public void setup() {
		size(500,350);
		// All ellipse sizes are radii, so the diameters are halved.
		ellipseMode(RADIUS);
		smooth();

		fontLettere = loadFont("C16.vlw");
		textFont(fontLettere);

		textAlign(CENTER);
		
		fSfondo = color(255,255,255);
		fPrimo = color(0,0,0);
		sPrimo = color(0);
		fSecondo = color(0,255,0,50);
		sSecondo = color (0,255,0);
		cLettere = color(0,0,255);
		
		dx=width;
		dy=height;

		xMIN = dx*0.15f;
		xMAX = dx*0.85f;
		yMAX = dy*0.87f;

		Ax = xMIN;			
		Ay = yMAX;
		Bx = xMAX;
		By = yMAX;
		// Half the width (250) is the midpoint of A and B only because xMIN and xMAX are
		// symmetric.
		ABx = dx/2;
		ABy = yMAX;
		ABr = dist(Ax,Ay,Bx,By)/2; // Raggio ipotenusa

		noLoop(); // Solo su evento
	}


	public void mousePressed() {
		redraw();
	}

	public void mouseMoved() {
		redraw();
	}

	public void mouseDragged() {
		redraw();
	}




	public void aggiorna() {
		// Coordinate Punto C
		Cx = constrain(mouseX,Ax,Bx);
		// C lies on the upper semicircle over AB. The y is subtracted because screen y grows
		// downward. Clamping Cx keeps the acos argument in [-1,1]. At 500x350, Cx=250 gives
		// Cy=304.5-175=129.5.
		Cy = Ay - ABr * sin(acos((Cx-ABx)/ABr));
		// Da X coordinate ricaviamo il relativo seno del triangolo retto
		// che a sua volta diventa la y der punto su semicerchio

		// Punto Medio A-C
		ACx = (Ax + Cx)/2;
		ACy = (Ay + Cy)/2;
		ACr = dist(Ax,Ay,Cx,Cy)/2; // Raggio AC

		//Punto Medio C-B
		CBx = (Cx + Bx)/2;
		CBy = (Cy + By)/2;
		CBr = dist(Cx,Cy,Bx,By)/2; // Raggio CB
	}


	public void draw() {
		aggiorna();

		// Sfondo
		background(fSfondo);
		smooth();

		// Lunule
		noStroke();
		fill(fPrimo);
		ellipse(ACx,ACy,ACr,ACr);
		ellipse(CBx,CBy,CBr,CBr);

		// maschera triangolo
		strokeWeight(2);
		stroke(fSfondo);
		fill(fSfondo);
		ellipse(ABx,ABy,ABr,ABr);
		// maschera per la radura
		quad(0,yMAX,dx,yMAX,dx,dy,0,dy);

		if (mousePressed) {

			strokeWeight(1);
			// Disegnare Cerchio ipotenusa
			stroke(sSecondo);
			fill(fSfondo);
			ellipse(ABx,ABy,ABr,ABr);
			// Riporto la maschera quadrilatero bianco sul baso
			stroke(fSfondo);
			quad(0,yMAX,dx,yMAX,dx,dy,0,dy);
			
			// Triangolo
			strokeWeight(2);
			stroke(sSecondo);
			fill(fSecondo);
			triangle(Ax,Ay,Bx,By,Cx,Cy);

			
			// Punti e testi
			stroke(cLettere);
			fill(cLettere);
			ellipse(Ax,Ay,2,2);
			ellipse(Bx,By,2,2);
			ellipse(Cx,Cy,2,2);
			text("A",Ax-20,Ay+20);
			text("B",Bx+20,By+20);
			if (Cx > ABx + 100) {
				text("C",Cx+20,Cy-20);
			} else if (Cx < ABx - 100){
				text("C",Cx-20,Cy-20);
			} else {
				text("C",Cx,Cy-20);
			}
		}

	}

	static public void main(String args[]) {
		PApplet.main(new String[] { "--bgcolor=#F0F0F0", "Lunule2" });
	}
}
